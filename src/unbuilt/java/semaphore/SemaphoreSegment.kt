/*
 * Fixed-size segment of atomic slots, linked to its previous segment through the base class;
 * cancelling a slot overwrites it with the shared symbol and then calls onSlotCleared.
 */
package semaphore

import coroutine.CallContext
import segments.CancelHandler
import java.util.concurrent.atomic.AtomicReferenceArray

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int): CancelHandler<SemaphoreSegment>(id, prev, pointers) {

    override val segmentSize: Int
        get() = SemaphoreConstants.segmentSize

    val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(SemaphoreConstants.segmentSize)

    override fun cancelSlot(i: Int, handler: CallContext) {
        // Index i must be in 0 until segmentSize or set throws IndexOutOfBoundsException.
        slots.set(i, SemaphoreConstants.symbol)
        onSlotCleared()
    }

    override fun toString(): String = "SemaphoreSegment[id=${id}, hashCode=${hashCode()}]"
}
