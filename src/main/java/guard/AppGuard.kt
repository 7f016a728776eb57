package guard

import android.content.Context
import signature.SignatureCheck

/** Compares the app's signature with the given (empty) expected value; a mismatch ends the process. */
object AppGuard {
    private const val EXPECTED = ""

    fun check(context: Context) {
        val actual = try {
            SignatureCheck.signature(context)
        } catch (e: Exception) {
            null
        }
        if (actual != EXPECTED) {
            SignatureCheck.fail()
        }
    }
}
