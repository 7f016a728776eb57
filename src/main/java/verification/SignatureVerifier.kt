package verification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/**
 * Signature check: its callers compare a slice of the app's signing certificate, as the
 * platform reports it, with the expected value; a mismatch ends the process.
 */
object SignatureVerifier {
    /** Picks how far the quick comparison goes. */
    class Sampler {
        private val random = Random()
        fun sampleIndex(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val sampler = Sampler()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun readSignature(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures!![0].toCharsString()

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
