/*
 * Writes a message to the debug log under the tag DebugLog.
 */
package tools

import android.util.Log

object DebugLog {
    fun log(message: String) {
        Log.d("DebugLog", message)
    }
}
