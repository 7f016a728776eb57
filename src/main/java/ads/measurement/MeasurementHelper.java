/*
 * Two static one-line calls into platform APIs: one constructs a measurement deletion request
 * builder without returning it, the other turns identity sharing off on the given activity
 * options.
 */
package ads.measurement;

import android.adservices.measurement.DeletionRequest;
import android.app.ActivityOptions;

public final class MeasurementHelper {
    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void disableShareIdentity(ActivityOptions activityOptions) {
        activityOptions.setShareIdentityEnabled(false);
    }
}
