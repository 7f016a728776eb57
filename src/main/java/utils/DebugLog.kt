/*
 * Writes each message to the platform debug log under the tag DebugLog.
 */
package utils

import android.util.Log

object DebugLog {
    fun d(message: String) {
        Log.d("DebugLog", message)
    }
}
