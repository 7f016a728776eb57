/*
 * Keeps a list of weak listeners for each event name, guarded by the instance lock, with one
 * shared instance created on first access. Registration adds a listener under each of its names at
 * most once, and unregistering removes its last occurrence under each name.
 */
package app.events

import android.os.Handler
import android.os.Looper
import java.util.HashMap
import java.util.LinkedList

class EventBus {

    val handler = Handler(Looper.getMainLooper())
    val listeners = HashMap<String, LinkedList<EventListener>>()

    @Synchronized
    fun register(listener: WeakEventListener?) {
        if (listener == null) return
        listener.eventNames?.forEach {
            val l = listeners.getOrPut(it) { LinkedList() }
            if (!l.contains(listener)) l.add(listener)
        }
    }

    @Synchronized
    fun unregister(listener: WeakEventListener?) {
        if (listener == null) return
        listener.eventNames?.forEach { listeners[it]?.removeLastOccurrence(listener) }
    }

    companion object {

        val lazyInstance: Lazy<EventBus> = lazy { EventBus() }
    }
}
