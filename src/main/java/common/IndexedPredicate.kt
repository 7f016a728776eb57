/*
 * A test on one value and its position, usable as a lambda.
 */
package common

fun interface IndexedPredicate {
    fun invoke(index: Int, value: Any?): Boolean
}
