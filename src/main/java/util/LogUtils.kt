package util

import android.util.Log

/** Debug log of the screens. */
object LogUtils {
    @JvmStatic
    fun d(message: String) {
        Log.d("LogUtils", message)
    }
}
