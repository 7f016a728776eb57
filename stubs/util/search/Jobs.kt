// Stand-in for the coroutine library's job machinery (job key, job states, failed result, the
// deferred store, executor dispatchers) that ExpressionHelper calls; the library keeps it internal.
package util.search

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A job in a coroutine context, found there under Job.Key. */
interface Job : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<Job>

    override val key: CoroutineContext.Key<*>
        get() = Key

    val isCancelled: Boolean

    fun cancellationException(): CancellationException
}

/** The final state of a job that failed. */
class FailedResult(@JvmField val handled: Boolean, @JvmField val cause: Throwable)

object JobStates {
    /** Returned by tryComplete while the job still waits for its children. */
    @JvmField
    val WAITING_CHILDREN: Any = Any()

    /** States are stored as the values themselves, so there is no box to take off. */
    fun unbox(state: Any?): Any? = state
}

/** Marks a job that has not completed yet. */
private val INCOMPLETE: Any = Any()

/** Holds a job's state: INCOMPLETE until tryComplete stores the value or a FailedResult. */
open class JobBase(@JvmField val active: Boolean) : Job {
    private var state: Any? = INCOMPLETE

    var parent: Job? = null
        private set

    fun attachParent(parent: Job?) {
        this.parent = parent
    }

    /** Stores proposed as the final state and returns it; a job completes only once. */
    fun tryComplete(proposed: Any?): Any? {
        check(state === INCOMPLETE) { "Job $this is already complete" }
        state = proposed
        return proposed
    }

    override val isCancelled: Boolean
        get() = state is FailedResult

    override fun cancellationException(): CancellationException {
        val current = state
        check(current !== INCOMPLETE) { "Job is still active: $this" }
        if (current is FailedResult) {
            return current.cause as? CancellationException
                ?: CancellationException("Job was cancelled").apply { initCause(current.cause) }
        }
        return CancellationException("Job has completed normally")
    }
}

/** A store that is completed once with a value or a failure. */
class Observer<T>(active: Boolean) : JobBase(active)

/** Runs blocks through dispatcher. */
class DispatcherExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(block: Runnable) {
        dispatcher.dispatch(EmptyCoroutineContext, block)
    }
}

/** Dispatches coroutines to executor. */
class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }
}
