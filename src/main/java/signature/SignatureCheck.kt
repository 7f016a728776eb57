package signature

import android.content.Context
import java.util.Random

/** The app's signing certificate as the platform reports it, and the end of a failed check. */
object SignatureCheck {
    @JvmField
    val random = Random()

    /** The first signing certificate of the app, as hex characters. */
    fun signature(context: Context): String = security.SignatureCheck.signature(context)

    /** A check failed: the process ends. */
    fun fail() = security.SignatureCheck.fail()
}
