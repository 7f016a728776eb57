package app.calc

import app.support.NumberFormatHelper
import app.calc.keys.CalcKeys
import com.obrelor.calculatorapp.view.calc.CalProcessEditText
import strings.StringDecoder
import java.util.regex.Pattern

/**
 * Cursor and parenthesis helpers for the calculator's edit text.
 */
object EditTextHelper {

    val parenthesisPattern: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    val digitTokenRegex: Regex = Regex(StringDecoder.decode("", ""))
    var autoCompleteEnabled: Boolean = false

    // cursor index with the chars removed from the text before it not counted
    fun countVisibleCharsBefore(editText: CalProcessEditText, index: Int): Int {
        return try {
            val txt = editText.editableText.subSequence(0, index).toString()
            val strip = NumberFormatHelper.clean(txt).replace(StringDecoder.decode("", ""), "")
            val origLen = txt.length
            val cleanLen = strip.length
            val visible = origLen - cleanLen
            index - visible
        } catch (e: Exception) {
            0
        }
    }

    // when the char before the cursor is a parenthesis, return the indices
    // (opener, closer) of it and its match, null otherwise
    fun findMatchingParenPair(cursorStart: Int, cursorEnd: Int, text: String): Array<Int>? {
        if (text.isEmpty()) return null
        if (cursorStart == 0) return null
        if (cursorStart != cursorEnd) return null
        try {
            val pos = cursorStart - 1
            val ch = text[pos]
            val sz = text.length
            when {
                ch == '(' -> {
                    var depth = 1
                    (cursorStart until sz).forEach { i ->
                        if (text[i] == '(') {
                            depth++
                        } else if (text[i] == ')') {
                            depth--
                            if (depth == 0) return arrayOf(pos, i)
                        }
                    }
                }
                ch == ')' -> {
                    var depth = 1
                    (cursorStart - 2 downTo 0).forEach { i ->
                        if (text[i] == ')') {
                            depth++
                        } else if (text[i] == '(') {
                            depth--
                            if (depth == 0) return arrayOf(i, pos)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // true when the char before cursorPos matches parenthesisPattern, or is a '-' or "-1"
    // following three chars that one of the BASIC_TRIG labels contains
    fun isInsideNumberOrExponent(cursorPos: Int, intervalsLeft: String): Boolean {
        if (cursorPos == 0) return false
        if (cursorPos == intervalsLeft.length) return false
        try {
            val ch = intervalsLeft[cursorPos - 1]
            val m = parenthesisPattern.matcher(ch.toString())
            if (m.matches()) return true
            if (ch == '-' && cursorPos > 3) {
                val prefix = intervalsLeft.substring(cursorPos - 4, cursorPos - 1)
                for (key in CalcKeys.BASIC_TRIG) {
                    if (key.label.contains(prefix, false)) return true
                }
            }
            if (ch == '1' && cursorPos > 4 && intervalsLeft[cursorPos - 2] == '-') {
                val prefix = intervalsLeft.substring(cursorPos - 5, cursorPos - 2)
                for (key in CalcKeys.BASIC_TRIG) {
                    if (key.label.contains(prefix, false)) return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    var lastUpdateTime: Long = 0L
}
