/*
 * True for null text, empty text or text of only whitespace.
 */
package strings

object StringUtils {
    @JvmStatic
    fun isBlankText(text: CharSequence?): Boolean = text == null || text.isBlank()
}
