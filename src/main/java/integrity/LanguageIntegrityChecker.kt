package integrity

import android.content.Context
import java.util.Random
import security.SignatureCheck

/**
 * Signature check: its callers compare a slice of the app's signing certificate, as the
 * platform reports it, with the expected value; a mismatch ends the process.
 */
object LanguageIntegrityChecker {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getIntegrityString(context: Context): String = SignatureCheck.signature(context)

    @JvmStatic
    fun onTamperDetected() = SignatureCheck.fail()
}
