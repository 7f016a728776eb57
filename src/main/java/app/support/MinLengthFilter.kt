/*
 * Keeps regex matches of four or more characters, e.g. "1234" but not "123".
 */
package app.support

class MinLengthFilter : (MatchResult) -> Boolean {
    override fun invoke(match: MatchResult): Boolean {
        return match.value.length > 3
    }
}
