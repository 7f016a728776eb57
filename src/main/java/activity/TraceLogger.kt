package activity

import android.util.Log

/** Logs the screens' lifecycle steps. */
class TraceLogger private constructor() {

    fun log(message: String) {
        Log.d("TraceLogger", message)
    }

    companion object {
        private val instance = TraceLogger()

        @JvmStatic
        fun getInstance(): TraceLogger = instance
    }
}
