/*
 * Presents a SourceSequence as an Iterable, building a new SourceIterator over it on each iterator
 * call.
 */
package app.ui.callbacks

import sequence.SourceSequence

class IterableWrapper(@JvmField val source: SourceSequence) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = SourceSequence.SourceIterator(source)
}
