/*
 * Launches a block as a new coroutine in the given scope and context, and returns its Job.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Starts a coroutine in [scope] on [context]. */
object CoroutineLauncher {
    /**
     * The returned Job can cancel or join the block, and cancelling the scope cancels it too.
     */
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context, block = block)
}
