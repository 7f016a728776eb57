package app.runnables

import app.support.FeedbackSender

/** Kind 1: half a second after a feedback was submitted, the sender takes the next one. */
class DelayedRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        FeedbackSender.busy = false
    }
}
