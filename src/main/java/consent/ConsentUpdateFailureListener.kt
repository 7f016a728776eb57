package consent

import android.content.Context
import android.util.Log
import callbacks.ConsentCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be had: the start goes on without the form. */
class ConsentUpdateFailureListener(
    private val context: Context,
    private val callback: ConsentCallback,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", error.message)
        callback.onComplete()
    }
}
