package app.calc

import M9.h_2
import M9.q_2
import M9.r_2
import app.calc.keys.CalcKeys
import app.calc.keys.KeyInfo
import util.core.d_2
import s9.k_2
import strings.StringDecoder
import java.util.regex.Pattern

/**
 * Helpers for expression manipulation, key insertion checks
 * and symbol classification.
 */
object ExpressionHelper {

    // callback for digit limit events
    var callbackListener: TrimListener? = null

    // encoded literal definitions
    val ignoredChars: String = StringDecoder.decode("", "")
    val separatorChars: String = StringDecoder.decode("", "")
    val knownTokens: ArrayList<String> = k_2.b(
        arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
        )
    )
    val numberPattern: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    val operandStartPattern: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    val closingOperandPattern: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    val postfixPattern: Pattern = Pattern.compile(StringDecoder.decode("", ""))
    val leftTokenRegex: h_2 = h_2(StringDecoder.decode("", ""))
    val rightTokenRegex: h_2 = h_2(StringDecoder.decode("", ""))


    // classify the char before index
    fun classifyPrecedingChar(index: Int, text: String): String {
        if (index == 0 || text.isEmpty()) return StringDecoder.decode("", "")
        return try {
            val ch = text[index - 1].toString()
            when {
                leftTokenRegex.d(ch) -> CalcKeys.KEY_DOT.expression
                q_2.b0(ignoredChars, ch, false) -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        } catch (e: Exception) {
            CalcKeys.KEY_DOT.expression
        }
    }

    // describe the char before index and the parentheses left open before it
    fun describeLeftContext(index: Int, text: String): String {
        return try {
            if (index == 0) return StringDecoder.decode("", "")
            var pos = index - 1
            val ch = text[pos].toString()
            when {
                ch == StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                ch == StringDecoder.decode("", "") -> StringDecoder.decode("", "")
                numberPattern.matcher(ch).matches() -> StringDecoder.decode("", "")
                else -> {
                    // net count of '(' over ')' before index
                    var depth = 0
                    while (pos >= 0) {
                        if (text[pos] == '(') {
                            depth++
                        } else if (text[pos] == ')') {
                            depth--
                        }
                        pos--
                    }
                    when {
                        depth > 0 -> StringDecoder.decode("", "")
                        q_2.b0(StringDecoder.decode("", ""), ch, false) ||
                                postfixPattern.matcher(ch).matches() -> StringDecoder.decode("", "")
                        else -> StringDecoder.decode("", "")
                    }
                }
            }
        } catch (e: Exception) {
            StringDecoder.decode("", "")
        }
    }

    // the run of pattern-matching chars around cursorPos, with its start index
    fun extractTokenBefore(cursorPos: Int, text: String): d_2<Int, String> {
        val pat = Pattern.compile(StringDecoder.decode("", ""))
        val beginIdx = try {
            var i = cursorPos - 1
            var startIdx = cursorPos
            while (i >= 0) {
                val ch = text[i].toString()
                if (!pat.matcher(ch).matches()) break
                startIdx = i
                i--
            }
            var j = cursorPos
            while (j < text.length) {
                val ch = text[j].toString()
                if (!pat.matcher(ch).matches()) break
                j++
            }
            val sub = when {
                j == -1 && startIdx == -1 -> ""
                j == -1 && startIdx > 0 -> text[startIdx].toString()
                startIdx == -1 && j > 0 -> text[j].toString()
                startIdx == j -> text[startIdx].toString()
                else -> text.substring(startIdx, j)
            }
            if (sub.length == 1 && !pat.matcher(sub).matches()) d_2(startIdx, "")
            else d_2(startIdx, sub)
        } catch (e: Exception) {
            d_2(cursorPos, "")
        }
        return beginIdx
    }

    // number of chars that make up the token before index
    fun countPrecedingTokenLength(index: Int, exr: String): Int {
        val prev = index - 1
        return try {
            when {
                exr[prev] == '.' -> 1
                operandStartPattern.matcher(exr[prev].toString()).matches() -> 1
                exr[prev] == '(' -> {
                    var found = 1
                    for (fn in CalcKeys.SECONDARY_FUNCTIONS) {
                        if (exr.substring(0, index).endsWith(fn.expression)) {
                            found = fn.expression.length
                            break
                        }
                    }
                    found
                }
                else -> {
                    var count = 1
                    (prev - 1 downTo 1).takeWhile { i ->
                        EditTextHelper.parenthesisPattern.matcher(exr[i].toString()).matches()
                    }.forEach { count++ }
                    count
                }
            }
        } catch (e: Exception) {
            1
        }
    }

    // strip a redundant leading or trailing char of content given the text before it
    fun stripRedundantOperand(content: String, pre: String, last: String): String {
        if (content.isEmpty()) return content
        return try {
            when {
                pre.isEmpty() -> {
                    if (isOperatorSymbol(content[0].toString()))
                        content.substring(1, content.length)
                    else content
                }
                ')' == pre[pre.length - 1] &&
                        closingOperandPattern.matcher(r_2.s0(content).toString()).matches() ->
                    "+$content"
                needsSeparator(pre[pre.length - 1].toString(), content[0].toString()) ->
                    content.substring(1, content.length)
                last.isNotEmpty() &&
                        numberPattern.matcher(r_2.s0(last).toString()).matches() &&
                        numberPattern.matcher(r_2.t0(content).toString()).matches() ->
                    content.substring(0, content.length - 1)
                else -> content
            }
        } catch (e: Exception) {
            e.printStackTrace()
            content
        }
    }

    // true when the char before index is ')' or matches closingOperandPattern
    fun endsWithOperand(index: Int, text: String): Boolean {
        if (index == 0 || text.isEmpty()) return false
        val ch = text[index - 1]
        if (ch == ')') return true
        return closingOperandPattern.matcher(ch.toString()).matches()
    }

    // true when key clashes with the preceding symbol exr
    fun containsLabelledToken(key: KeyInfo, exr: String): Boolean {
        return when {
            exr == CalcKeys.KEY_PERCENT.expression ->
                key == CalcKeys.KEY_PERCENT || key == CalcKeys.KEY_POWER || key == CalcKeys.KEY_DOT
            CalcKeys.BINARY_OPERATORS.contains(key) ->
                CalcKeys.BINARY_OPERATORS.any { it.expression == exr }
            else -> false
        }
    }

    // true when symbol eText2 clashes with the preceding symbol eText
    fun needsSeparator(eText: String, eText2: String): Boolean {
        return when {
            eText == CalcKeys.KEY_PERCENT.expression ->
                eText2 == CalcKeys.KEY_PERCENT.expression ||
                        eText2 == CalcKeys.KEY_POWER.expression ||
                        eText2 == CalcKeys.KEY_DOT.expression
            CalcKeys.BINARY_OPERATORS.map { it.expression }.contains(eText2) ->
                CalcKeys.BINARY_OPERATORS.any { it.expression == eText }
            else -> false
        }
    }

    // check if key is any of the main operator tokens (PLUS, MUL, DIV, PCT, EXP, FACTORIAL)
    fun isOperatorToken(key: KeyInfo): Boolean {
        return CalcKeys.KEY_PLUS.id == key.id ||
                CalcKeys.KEY_MULTIPLY.id == key.id ||
                CalcKeys.KEY_DIVIDE.id == key.id ||
                CalcKeys.KEY_PERCENT.id == key.id ||
                CalcKeys.KEY_POWER.id == key.id ||
                CalcKeys.KEY_FACTORIAL.id == key.id
    }

    // check if label matches any of the main operator symbols
    fun isOperatorSymbol(rex: String): Boolean {
        return CalcKeys.KEY_PLUS.expression == rex ||
                CalcKeys.KEY_MULTIPLY.expression == rex ||
                CalcKeys.KEY_DIVIDE.expression == rex ||
                CalcKeys.KEY_PERCENT.expression == rex ||
                CalcKeys.KEY_POWER.expression == rex ||
                CalcKeys.KEY_FACTORIAL.expression == rex
    }

    // pre-insertion blocking check for a key
    // returns true when the requested key insertion should be dropped
    fun isInsertionBlocked(
        exr: String,
        label: KeyInfo,
        index: Int
    ): Boolean {
        val kid = label.id
        return try {
            // limit the digits before (15) and after (10) the decimal point
            if (kid <= 11) {
                val tok = ExpressionHelper.extractTokenBefore(index, exr)
                val parts = tok.b.isNotEmpty()
                if (parts) {
                    val partParts = q_2.m0(tok.b, arrayOf(CalcKeys.KEY_DOT.expression))
                    when {
                        kid == CalcKeys.KEY_DOT.id -> {
                            if (q_2.b0(tok.b, CalcKeys.KEY_DOT.expression, false)) return true
                        }
                        partParts.size == 1 -> {
                            if ((kid == CalcKeys.KEY_ZERO.id || kid == CalcKeys.KEY_DOUBLE_ZERO.id) &&
                                (partParts[0] == StringDecoder.decode("", "") ||
                                        StringDecoder.decode("", "") == partParts[0])
                            ) return true
                            if (partParts[0].length >= 15) {
                                callbackListener?.onTrimmed(1); return true
                            }
                        }
                        partParts.size == 2 -> {
                            if (index <= partParts[0].length + tok.a) {
                                if ((kid == CalcKeys.KEY_ZERO.id || kid == CalcKeys.KEY_DOUBLE_ZERO.id) &&
                                    (partParts[0] == StringDecoder.decode("", "") ||
                                            StringDecoder.decode("", "") == partParts[0])
                                ) return true
                                if (partParts[0].length >= 15) {
                                    callbackListener?.onTrimmed(1); return true
                                }
                            } else if (index >= partParts[0].length + 1 &&
                                partParts[1].length >= 10
                            ) {
                                callbackListener?.onTrimmed(2); return true
                            }
                        }
                    }
                } else if (index == 0) return false
            }

            when {
                kid == CalcKeys.KEY_FACTORIAL.id -> {
                    if (precedesConstant(index, exr) || (index > 0 && exr.isNotEmpty() && ')' == exr[index - 1])) false
                    else !matchesCharAt(exr, index, true)
                }
                kid == CalcKeys.KEY_PERCENT.id && !endsWithOperand(index, exr) -> true
                kid == CalcKeys.KEY_POWER.id ->
                    !(index != 0 && exr.isNotEmpty() &&
                            (postfixPattern.matcher(exr[index - 1].toString()).matches() || ')' == exr[index - 1]))
                kid == CalcKeys.KEY_MINUS.id && index > 0 && exr.isNotEmpty() && '^' == exr[index - 1] -> false
                else -> containsLabelledToken(label, exr[index - 1].toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // check if the char before index is a constant (pi or e) for factorial guard
    fun precedesConstant(index: Int, text: String): Boolean {
        if (index == 0 || text.isEmpty()) return false
        return text[index - 1] == '\u03c0' || 'e' == text[index - 1]
    }

    // check the char before index against closingOperandPattern or postfixPattern
    fun matchesCharAt(str: String, ind: Int, includeIfChar: Boolean): Boolean {
        if (ind == 0 || str.isEmpty()) return false
        val pat = if (includeIfChar) closingOperandPattern else postfixPattern
        return pat.matcher(str[ind - 1].toString()).matches()
    }

    // check if char before index is a postfix token (!, %, ))
    fun isPostfixChar(index: Int, text: String): Boolean {
        if (index == 0 || text.isEmpty()) return false
        val ch = text[index - 1]
        return '!' == ch || '%' == ch || ')' == ch
    }

    // notified with 1 or 2 when a digit limit blocks an insertion
    interface TrimListener {
        fun onTrimmed(kind: Int)
    }
}
