/*
 * Returns its argument cast to MatchResult; other inputs fail the cast.
 */
package app.trig

class ConditionalPassThrough(private val kind: Int) : (Any?) -> Any {
  override fun invoke(p1: Any?): Any {
    return p1 as MatchResult
  }
}
