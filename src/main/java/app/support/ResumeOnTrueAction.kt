package app.support

import kotlinx.coroutines.CancellableContinuation

/**
 * Clears the pending flag and resumes the waiting coroutine with true.
 */
class ResumeOnTrueAction(val continuation: CancellableContinuation<Boolean>) : () -> Unit {
    override fun invoke() {
        RateDialogHelper.pending = false
        continuation.resumeWith(Result.success(true))
    }
}
