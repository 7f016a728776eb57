package check

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/**
 * Signature check: its callers compare a slice of the app's signing certificate, as the
 * platform reports it, with the expected value; a mismatch ends the process.
 */
object StringGuard {
    @JvmField
    val random = Random()

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSignature(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures!![0].toCharsString()

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
