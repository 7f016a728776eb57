package guard

import android.content.Context
import android.content.pm.PackageManager
import java.util.Random

/** The signature check of a screen: the signing certificate as the platform reports it; a failed check ends the process. */
object ContentGuard {
    @JvmField
    val random = Random()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            .signatures!![0].toCharsString()

    @JvmStatic
    fun fail() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
