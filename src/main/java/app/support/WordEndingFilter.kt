/*
 * Indexed predicate over matches within word. A match equal to one decoded string is rejected
 * after 'n', 'h' or 's', and one equal to a second decoded string is rejected after '√'. Matches
 * at index 0 always pass.
 */
package app.support

import strings.StringDecoder

class WordEndingFilter(val word: String) : (Int, MatchResult) -> Boolean {
    override fun invoke(index: Int, match: MatchResult): Boolean {
        if (match.range.first > 0) {
            return if (match.value == StringDecoder.decode("", "")) {
                when (word[match.range.first - 1]) {
                    'n', 'h', 's' -> false
                    else -> true
                }
            } else if (StringDecoder.decode("", "") == match.value) {
                if (word[match.range.first - 1] == '√') {
                    false
                } else true
            } else true
        } else {
            return true
        }
    }
}
