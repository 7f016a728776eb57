package processguard

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import java.util.Arrays

/**
 * Signature check: the app's signing certificate, as the platform reports it, has to match the
 * expected value; a mismatch, or no certificate, ends the process.
 */
object ProcessGuard {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun check(context: Context) {
        try {
            val actual = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                .signatures!![0].toCharsString().toByteArray(Charsets.UTF_8)
            if (!Arrays.equals("".toByteArray(Charsets.UTF_8), actual)) fail()
        } catch (e: Exception) {
            fail()
        }
    }

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
