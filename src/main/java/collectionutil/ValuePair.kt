package collectionutil

/** A list element with its position. */
class ValuePair<I, V>(val index: Int, val value: V)
