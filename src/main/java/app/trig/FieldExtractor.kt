/*
 * Kind 0 returns the argument as MatchResult; otherwise returns CurrencyItem.value, failing when
 * null.
 */
package app.trig

import model.CurrencyItem

class FieldExtractor(private val kind: Int) : (Any?) -> Any {
  override fun invoke(p1: Any?): Any {
    return when (kind) {
      0 -> p1 as MatchResult
      else -> (p1 as CurrencyItem).value!!
    }
  }
}
