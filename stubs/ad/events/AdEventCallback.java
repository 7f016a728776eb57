// Stand-in for the ad mediation layer's callback (no served package has it under this name): where
// a failed ad load is reported. Ads never fill here, so this is the call they end in.
package ad.events;

import android.content.Context;

import ad.view.AdError;

public interface AdEventCallback {
    void onAdFailed(Context context, AdError error);
}
