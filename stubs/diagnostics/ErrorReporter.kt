// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package diagnostics

import android.util.Log

/** Reports an SDK failure; offline it only goes to the log. */
object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable, message: StringBuilder, extra: String?) {
        Log.e("ErrorReporter", message.toString() + (extra ?: ""), e)
    }
}
