/*
 * Google API client connection-failure listener that forwards each failed ConnectionResult
 * unchanged to X6.a and does no handling of its own.
 */
package app.runnables;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.X6;

public final class ConnectionFailureListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        X6.a(connectionResult);
    }
}
