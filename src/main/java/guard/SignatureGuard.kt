package guard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/** The app's signing certificate check: its source and what a failed check does. */
object SignatureGuard {
    @JvmField
    val random = Random()

    /** The app's signing certificate, as the platform reports it, in hex. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signatures = info.signatures ?: return ""
        return signatures.joinToString("") { it.toCharsString() }
    }

    /** A failed check ends the process. */
    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
