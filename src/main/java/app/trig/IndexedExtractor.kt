/*
 * Kind 0 returns the MatchResult itself; any other kind returns its start index.
 */
package app.trig

class IndexedExtractor(private val kind: Int) : (Any?) -> Any {
  override fun invoke(p1: Any?): Any {
    val r = p1 as MatchResult
    return when (kind) {
      0 -> r
      else -> r.range.first
    }
  }
}
