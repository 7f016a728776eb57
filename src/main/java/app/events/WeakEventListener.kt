/*
 * Wraps a listener weakly and copies its event names at construction; dispatches are silently
 * dropped once the target is collected.
 */
package app.events

import java.lang.ref.WeakReference

class WeakEventListener(l: EventListener) : EventListener {

    private val target = WeakReference(l)

    override val eventNames: Array<String>? = l.eventNames

    override fun dispatch(eventName: String?, vararg args: Any) {
        target.get()?.dispatch(eventName, *args.copyOf())
    }
}
