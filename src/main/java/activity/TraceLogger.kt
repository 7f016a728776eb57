package activity

import android.content.Context
import android.util.Log

/** Logs the screens' lifecycle steps. */
class TraceLogger private constructor() {

    fun log(message: String) {
        Log.d("TraceLogger", message)
        synchronized(lines) { lines.append(message).append('\n') }
    }

    companion object {
        private val instance = TraceLogger()

        private val lines = StringBuilder()

        /** The steps logged so far, one a line (the feedback e-mail attaches them). */
        @JvmStatic
        fun read(context: Context): String = synchronized(lines) { lines.toString() }

        @JvmStatic
        fun getInstance(): TraceLogger = instance
    }
}
