/*
 * Orders CurrencyItem instances by value through BundleComparisons.compareValues. Any other
 * argument type fails the cast.
 */
package app.support

import app.bundle.BundleComparisons
import currency.CurrencyItem
import java.util.Comparator

class ValueComparator<T>: Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return BundleComparisons.compareValues((a as CurrencyItem).value, (b as CurrencyItem).value)
    }
}
