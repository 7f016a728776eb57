/*
 * Static wrappers: one returns a fresh topics request builder for the caller to configure and
 * build, the other sets the context on an audio track builder the caller owns.
 */
package ads.measurement;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.media.AudioTrack;

public final class TopicsHelper {
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void setAudioContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }
}
