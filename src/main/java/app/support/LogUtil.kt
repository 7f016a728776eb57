/*
 * Three logging methods that ignore their argument, so any message passed to them is dropped. The
 * first access to the object runs its init, which decodes four strings and keeps none of them.
 */
package app.support

import android.annotation.SuppressLint
import strings.StringDecoder

/** Logging entry points; every call is a no-op. */
@SuppressLint("LogNotTimber")
object LogUtil {

    init {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }

    fun logTrace(value: String) {
    }

    fun logInfo(value: String) {
    }

    fun logWarning(value: String) {
    }
}
