/*
 * One eagerly made instance holds the consent callback and information, and showing the form sets
 * ConsentState.formShowing until the platform call reports back.
 */
package consent

import android.app.Activity
import app.support.ConsentState
import callbacks.ConsentCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Holds the consent information and shows the consent form when it is required. */
class ConsentManager private constructor() {
    var callback: ConsentCallback? = null
    var consentInformation: ConsentInformation? = null

    fun showConsentForm(activity: Activity) {
        ConsentState.formShowing = true
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            ConsentState.formShowing = false
            // Gets true when no error came back, including when no form was needed.
            ConsentState.onFormDismissed?.invoke(error == null)
        }
    }

    companion object {
        private val instance = ConsentManager()

        fun getInstance(): ConsentManager = instance
    }
}
