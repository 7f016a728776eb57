package verify

import android.content.Context
import java.util.Random
import security.SignatureCheck

/** The app's signing certificate check: its source and what a failed check does. */
object SignatureVerifier {
    @JvmField
    val random = Random()

    /** The app's signing certificate, as the platform reports it, in hex. */
    @JvmStatic
    fun getSignature(context: Context): String = SignatureCheck.signature(context)

    /** A failed check ends the process. */
    @JvmStatic
    fun fail() = SignatureCheck.fail()
}
