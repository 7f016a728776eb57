package app.ui.callbacks

import collectionutil.ValuePair
import functional.Callback1

class ValueExtractor : Callback1<ValuePair<*, *>, Any?> {
    override fun invoke(value: ValuePair<*, *>): Any? = value.value
}
