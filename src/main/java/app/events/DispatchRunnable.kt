/*
 * Defers one dispatch call, forwarding a copy of the stored arguments when run.
 */
package app.events

class DispatchRunnable(private val target: EventListener,
                       private val methodName: String,
                       private val args: Array<Any>) : Runnable {
    override fun run() = target.dispatch(methodName, *args.copyOf())
}
