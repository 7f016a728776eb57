/*
 * Casts the value to MatchResult and returns it unchanged, whatever the kind.
 */
package app.trig

// Returns the given match unchanged.
class ValidatingPassThrough(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val m = value as MatchResult
        return when (kind) {
            0 -> m
            else -> m
        }
    }
}
