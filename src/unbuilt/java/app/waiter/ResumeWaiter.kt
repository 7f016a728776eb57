/*
 * Keeps registered values in one atomically updated state field. The field starts at the
 * registration marker, becomes a list as values arrive, and can switch to the cancelled marker.
 * register and cancel each retry compare-and-set in a loop, so concurrent callers retry after
 * losing a race instead of locking. tryResume succeeds only when register appended the value, and
 * invoke forwards to cancel.
 */
package app.waiter

import coroutines.AbstractResumer
import coroutines.Cancellable
import coroutines.Incomplete
import handlers.CancelHandler
import collections.ListFactory
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ResumeWaiter<R> : AbstractResumer(), Resumable<R>, Cancellable {
  /**
   * The field must stay volatile and keep the name "state", because the updater finds it by
   * reflection when the class initialises.
   */
  @Volatile
  private var state: Any? = ContinuationState.stateReg

  inner class CompletedMarker

  override fun onCancellation(handler: CancelHandler<*>, index: Int) {}

  companion object {
    @JvmField
    val stateUpdater: AtomicReferenceFieldUpdater<ResumeWaiter<*>, Any> =
      AtomicReferenceFieldUpdater.newUpdater(ResumeWaiter::class.java, Any::class.java, "state")
  }

  /**
   * register returns 1 for appended, 2 for cancelled and 3 for completed, so only an actual append
   * counts as success.
   */
  override fun tryResume(result: Any, token: Any?): Boolean {
    val error = register(result)

    return error == 1
  }

  override fun cancel(cause: Throwable?) {
    while (true) { // lock-free loop on state
      val state: Any? = stateUpdater[this]
      if (state === ContinuationState.stateCompleted) return // already completed normally
      // A list of registered values is overwritten too, so those values are no longer held, and
      // every later register returns 2.
      if (stateUpdater.compareAndSet(this, state, ContinuationState.stateCancelled)) {
        return
      }//if
    }//while
  }//cancel(Throwable?)

  fun register(value: Any): Int {
    while (true) { // lock-free loop on state
      val state: Any? = stateUpdater[this]
      when {
        state is Incomplete -> { // retry until the state changes
          continue
        }

        state == ContinuationState.stateCompleted || state is ResumeWaiter<*>.CompletedMarker -> {
          return 3
        }

        state == ContinuationState.stateCancelled -> {
          return 2
        }

        state == ContinuationState.stateReg ->  {  // first parked waiter
          if (stateUpdater.compareAndSet(this, state, ListFactory.create<Any>(value))) {
            return 1
          }
        }

        state is List<*> -> { // already have parked waiters
          // Copy-on-write: a new list is built and swapped in, so the old list is never mutated.
          // For example, [a] plus b gives a fresh [a, b] with capacity 2.
          val stateNew = java.util.ArrayList<Any?>(state.size + 1).apply {
            addAll(state)
            add(value)
          }

          if (stateUpdater.compareAndSet(this, state, stateNew)) {
            return 1
          }
        }

        else -> {
          // error() throws IllegalStateException for any state outside the cases above.
          error("Unexpected state: $state")
        }
      }//when
    }//while
  }//register

  override operator fun invoke(cause: Throwable?) = cancel(cause)
}//ResumeWaiter
