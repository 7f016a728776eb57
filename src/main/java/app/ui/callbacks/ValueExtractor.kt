package app.ui.callbacks

import collectionutil.ValuePair
import kotlin.Function1 as Callback1

class ValueExtractor : Callback1<ValuePair<*, *>, Any?> {
    override fun invoke(value: ValuePair<*, *>): Any? = value.value
}
