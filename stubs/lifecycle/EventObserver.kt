// Stand-ins for renamed internals of an SDK the app shipped with (no served package has them under
// these names): an event and its observer, which TaggedDelegate implements.
package lifecycle

/** Something that happened. */
interface Event

fun interface EventObserver {
    fun onEvent(event: Event)
}
