/*
 * Rewrites the digits of numbers found inside a string, using decoded regex patterns and a
 * replacement that remote settings choose. refresh() must run before formatting can happen,
 * because enabled starts false and formatNumbers returns its input unchanged until then.
 * formatNumbers finds candidates with numberRegex and keeps those of four or more characters that
 * parse as non-negative doubles. It passes each one to replaceDigits and copies the text between
 * matches unchanged.
 */
package app.support

import remoteconfig2.RemoteSettings
import strings.StringDecoder
import java.util.regex.Pattern

object NumberFormatHelper {
    val separator = StringDecoder.decode("", "")
    val groupSeparator = StringDecoder.decode("", "")

    val numberRegex = StringDecoder.decode("", "").toRegex()
    var replacement = StringDecoder.decode("", "")
    val decimalRegex: Regex = StringDecoder.decode("", "").toRegex()
    val ratioRegex: Regex = StringDecoder.decode("", "").toRegex()

    var enabled = false
    /**
     * Null becomes empty, then every occurrence of one decoded string is removed, and after that
     * every occurrence of a second one.
     */
    fun clean(s: String?): String = s.orEmpty().replace(StringDecoder.decode("", ""), "").replace(
        StringDecoder.decode("", ""), ""
    )

    fun refresh() {
        // Only a timeoutSeconds of exactly 1 disables formatting; 0 and every other value enable
        // it.
        enabled = RemoteSettings.timeoutSeconds != 1
        // A value of 0 selects the first decoded replacement and any other value the second.
        // replaceDigits itself does not check enabled.
        replacement = if (RemoteSettings.timeoutSeconds == 0) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }

    fun replaceDigits(n: String): String {
        // Only the first two pieces of the split are used.
        if (n.contains(separator)) {
            val split = n.split(separator)
            // The integer part is reversed before matching and reversed back after replacement, so
            // the pattern runs over the digits read from right to left.
            val intPart = StringBuffer().append(split[0]).reverse()
            val matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(intPart.toString())
            val replacedDividend = matcher.replaceAll(replacement)
            val formattedIntegerPart = StringBuffer().append(replacedDividend).reverse().toString()
            val fractionalPart = split[1]
            // The parts are rejoined with a literal dot, whatever separator split them.
            return "${formattedIntegerPart}.${fractionalPart}"
        }
        // Without the separator, the whole string goes through the same reverse, replace and
        // reverse steps.
        val matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(StringBuffer().append(n).reverse().toString())
        val replacedDiv = matcher.replaceAll(replacement)
        return StringBuffer().append(replacedDiv).reverse().toString()
    }

    fun formatNumbers(str: String): String {
        return try {
            // This check sits inside the try, so the early return still yields str unchanged when
            // formatting is disabled.
            if (!enabled) return str

            val matches = numberRegex
                .findAll(str)
                .filter(MinLengthFilter())
                .filter { n ->
                    try {
                        // Matches that do not parse as a Double, or that parse as negative, are
                        // dropped here.
                        val numValue = n.value.toDouble()
                        numValue >= 0
                    } catch (e: Exception) {
                        false
                    }
                }
                .toList()


            if (matches.isNotEmpty()) {
                val result = StringBuilder()
                // lastEnd is the first index of str not yet copied. Each match copies the gap
                // before it, then its rewritten value, and then moves past range.last.
                var lastEnd = 0
                matches.forEach { match ->
                    try {
                        // Throws for values that are not numbers
                        match.value.toDouble()

                        result.append(str.substring(lastEnd, match.range.first))
                        result.append(replaceDigits(match.value))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        result.append(str.substring(lastEnd, match.range.first))
                        result.append(match.value)
                    }
                    lastEnd = match.range.last + 1
                }

                // Copies the tail after the last match. For example, in "x 12345 y" with one match
                // at 2..6, lastEnd is 7 and " y" is appended.
                result.append(str.substring(lastEnd, str.length))
                result.toString()
            } else {
                str
            }
        } catch (e: Exception) {
            // Any other failure returns the input unchanged.
            e.printStackTrace()
            str
        }
    }
}
