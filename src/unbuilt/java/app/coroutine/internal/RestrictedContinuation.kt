/*
 * Base continuation for restricted suspension: construction fails with IllegalArgumentException
 * when a completion's context isn't EmptyCoroutineContext, and its own context is always
 * EmptyCoroutineContext.
 */
package app.coroutine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class RestrictedContinuation(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {
    init {
        completion?.let {
            require(it.context === EmptyCoroutineContext) { "Coroutines with restricted suspension must have EmptyCoroutineContext" }
        }
    }

    final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
