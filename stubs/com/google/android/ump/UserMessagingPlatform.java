// Stand-in for Google's User Messaging Platform (not served). Offline, as here, the consent
// information can't be fetched and no form can be loaded: requests fail with an internet error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final int INTERNET_ERROR = 2;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
                failure.onConsentInfoUpdateFailure(new FormError(INTERNET_ERROR, "No internet connection."));
            }

            @Override
            public int getConsentStatus() {
                return ConsentStatus.UNKNOWN;
            }

            @Override
            public boolean isConsentFormAvailable() {
                return false;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(INTERNET_ERROR, "No internet connection."));
    }
}
