// Stand-in for a renamed internal of the myTarget ad SDK the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package ad.view

import android.content.Context
import java.util.concurrent.Executor

/** The SDK's shared tracker state. */
object Tracker {
    @JvmField
    val state = State()

    class State {
        @JvmField
        var appInfo: AppInfo? = null

        @JvmField
        var context: Context? = null

        @JvmField
        var isTrusted = false

        /** Offline the SDK's init has nothing to fetch. */
        @JvmField
        val initTask = Runnable { }

        @JvmField
        val executor: Executor = Executor { it.run() }
    }
}
