package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Random

/** The app's signing certificate as the platform reports it; a mismatch ends the process. */
object SignatureCheck {
    val random = Random()

    @Suppress("DEPRECATION")
    fun signature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toCharsString()
    }

    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
