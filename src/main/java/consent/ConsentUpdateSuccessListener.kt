package consent

import android.content.Context
import callbacks.ConsentCallback
import com.google.android.ump.ConsentInformation

/** The consent information is known: the form is needed when consent is required and a form is there. */
class ConsentUpdateSuccessListener(
    private val manager: ConsentManager,
    private val context: Context,
    private val callback: ConsentCallback,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val info = manager.consentInformation
        val needShow = info != null && info.isConsentFormAvailable &&
            info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
        callback.onComplete(needShow)
    }
}
