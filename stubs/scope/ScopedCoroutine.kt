// Stand-in for the coroutine library's scope coroutine (a job that is also the completion of the
// block it runs) that ExpressionHelper calls; the library keeps it internal.
package scope

import util.search.FailedResult
import util.search.JobBase
import util.search.JobStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Completes itself with the block's outcome and hands that outcome on to uCont. */
class ScopedCoroutine<T>(
    parentContext: CoroutineContext,
    @JvmField val uCont: Continuation<T>
) : JobBase(true), Continuation<T> {

    override val context: CoroutineContext = parentContext + this

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<T>) {
        val state = tryComplete(result.fold({ it }, { FailedResult(false, it) }))
        if (state === JobStates.WAITING_CHILDREN) {
            return
        }
        uCont.resumeWith(
            if (state is FailedResult) Result.failure(state.cause) else Result.success(JobStates.unbox(state) as T)
        )
    }
}
