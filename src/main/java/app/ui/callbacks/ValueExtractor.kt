/*
 * Adapts a ValuePair to a one-argument function that returns its value and drops the index.
 */
package app.ui.callbacks

import collectionutil.ValuePair

class ValueExtractor : Function1<ValuePair<*, *>, Any?> {
    override fun invoke(value: ValuePair<*, *>): Any? = value.value
}
