package signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/** The app's signing certificate as the platform reports it, and the end of a failed check. */
object SignatureCheck {
    @JvmField
    val random = Random()

    /** The first signing certificate of the app, as hex characters. */
    @Suppress("DEPRECATION")
    fun signature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    /** A check failed: the process ends. */
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
