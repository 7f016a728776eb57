/*
 * Contract for objects that declare event names and receive dispatched events.
 */
package app.events

interface EventListener {

    val eventNames: Array<String>?

    fun dispatch(eventName: String?, vararg args: Any)
}
