package processguard

import android.content.Context
import java.util.Arrays
import security.SignatureCheck

/**
 * Signature check: the app's signing certificate, as the platform reports it, has to match the
 * expected value; a mismatch, or no certificate, ends the process.
 */
object ProcessGuard {
    @JvmStatic
    fun check(context: Context) {
        try {
            val actual = SignatureCheck.signature(context).toByteArray(Charsets.UTF_8)
            if (!Arrays.equals("".toByteArray(Charsets.UTF_8), actual)) fail()
        } catch (e: Exception) {
            fail()
        }
    }

    @JvmStatic
    fun fail() = SignatureCheck.fail()
}
