/*
 * Returns its argument cast to MatchResult, unchanged; other inputs fail the cast.
 */
package app.trig

class PassThrough : (Any?) -> Any {
  override fun invoke(p1: Any?): Any {
    return p1 as MatchResult
  }
}
