package app.ui.callbacks

import kotlin.Function1 as Callback1
import kotlin.sequences.Sequence as ElementSequence

class TransformingSequence<T, R>(
    @JvmField val source: ElementSequence<T>,
    @JvmField val transform: Callback1<T, R>
) : ElementSequence<R> {
    override fun iterator(): Iterator<R> =
        object : Iterator<R> {
            private val sourceIterator: Iterator<T> = source.iterator()

            override fun hasNext(): Boolean = sourceIterator.hasNext()

            override fun next(): R = transform(sourceIterator.next())
        }
}
