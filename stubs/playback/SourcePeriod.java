// Stand-in for a renamed internal of the media player the app shipped with (a period of a progressive media source; no
// served package has it under this name): the members app.dispatch.CallbackRunnable and
// DispatchRunnable use. The app plays no media, so no period is ever prepared.
package playback;

import extract.SeekMap;

public class SourcePeriod {
    public Object headers;

    public SeekMap seekMap;

    public long durationUs;

    public boolean isLive;

    public boolean lengthKnown;

    public int dataType;

    public boolean prepared;

    public Listener listener;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoChanged(long durationUs, boolean isSeekable, boolean isLive);
    }
}
