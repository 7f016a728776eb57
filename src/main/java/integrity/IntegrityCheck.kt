package integrity

import android.content.Context
import java.util.Random
import security.SignatureCheck

/**
 * Signature check: its callers compare a slice of the app's signing certificate, as the
 * platform reports it, with the expected value; a mismatch ends the process.
 */
object IntegrityCheck {
    /** Picks how far the quick comparison goes. */
    class Sampler {
        private val random = Random()
        fun sampleIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val sampler = Sampler()

    @JvmStatic
    fun readSignature(context: Context): String = SignatureCheck.signature(context)

    @JvmStatic
    fun fail() = SignatureCheck.fail()
}
