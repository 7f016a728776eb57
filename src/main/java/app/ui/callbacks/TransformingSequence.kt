/*
 * Lazily maps a sequence: each iterator draws from a fresh source iterator and applies transform
 * only when next is called.
 */
package app.ui.callbacks


class TransformingSequence<T, R>(
    @JvmField val source: Sequence<T>,
    @JvmField val transform: Function1<T, R>
) : Sequence<R> {
    override fun iterator(): Iterator<R> =
        object : Iterator<R> {
            private val sourceIterator: Iterator<T> = source.iterator()

            override fun hasNext(): Boolean = sourceIterator.hasNext()

            override fun next(): R = transform(sourceIterator.next())
        }
}
