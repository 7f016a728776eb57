package guard

import android.content.Context
import java.util.Random
import security.SignatureCheck

/** The signature check of a screen: the signing certificate as the platform reports it; a failed check ends the process. */
object ContentGuard {
    @JvmField
    val random = Random()

    @JvmStatic
    fun getSignature(context: Context): String = SignatureCheck.signature(context)

    @JvmStatic
    fun fail() = SignatureCheck.fail()
}
