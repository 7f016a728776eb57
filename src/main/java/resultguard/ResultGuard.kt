package resultguard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/**
 * Signature check: its callers compare a slice of the app's signing certificate, as the
 * platform reports it, with the expected value; a mismatch ends the process.
 */
object ResultGuard {
    /** Picks how far the quick comparison goes. */
    class Sampler {
        private val random = Random()
        fun middle(bound: Int): Int = random.nextInt(bound)
    }

    @JvmField
    val checker = Sampler()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun source(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures!![0].toCharsString()

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
