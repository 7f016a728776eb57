/*
 * Holds the editing rules for the calculator expression. It has insertion guards that decide, from
 * the char before the cursor, whether a key press is dropped, plus token extraction and length
 * counting around the cursor, content cleanup, operator normalisation and a rewrite of '%' into
 * division by 100. isInsertionBlocked drives most of the small predicates: it calls
 * extractTokenBefore for the digit limits and reports limit hits through callbackListener.
 * cleanPercent and convertPrefixScope work as a pair, the first choosing how each '%' is scoped
 * and the second wrapping the final operand. matchesFunctionAt relies on anyPatternMatchesAt to
 * tell whether a letter lies inside a known function name.
 */
package app.calc

import android.util.Log
import app.calc.keys.CalcKeys
import app.calc.keys.KeyInfo
import app.trig.MathExpressionSimplifier as NumberPatterns
import strings.StringDecoder
import java.util.Locale
import java.util.Stack
import java.util.regex.Pattern
import kotlin.math.max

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
    val knownTokens: ArrayList<String> = arrayListOf(
        *arrayOf(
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
    val leftTokenRegex: Regex = Regex(StringDecoder.decode("", ""))
    val rightTokenRegex: Regex = Regex(StringDecoder.decode("", ""))


    // classify the char before index
    fun classifyPrecedingChar(index: Int, text: String): String {
        if (index == 0 || text.isEmpty()) return StringDecoder.decode("", "")
        return try {
            val ch = text[index - 1].toString()
            when {
                leftTokenRegex.matches(ch) -> CalcKeys.KEY_DOT.expression
                ignoredChars.contains(ch, false) -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
        } catch (e: Exception) {
            // Any exception, such as an index past the end of text, is answered as if the char had
            // matched leftTokenRegex.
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
                    // Walks from the char before index back to the start of text. A positive depth
                    // means a '(' before the cursor is still unclosed: "sin(3+" with index 6 gives
                    // depth 1.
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
                        StringDecoder.decode("", "").contains(ch, false) ||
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
    fun extractTokenBefore(cursorPos: Int, text: String): Pair<Int, String> {
        val pat = Pattern.compile(StringDecoder.decode("", ""))
        val beginIdx = try {
            // Walks left while chars match pat. startIdx ends on the first char of the run, or
            // stays at cursorPos when the char before does not match.
            var i = cursorPos - 1
            var startIdx = cursorPos
            while (i >= 0) {
                val ch = text[i].toString()
                if (!pat.matcher(ch).matches()) break
                startIdx = i
                i--
            }
            var j = cursorPos
            // Walks right, and j stops at the first non-matching char or at text.length. If chars
            // 3 to 7 match and chars 2 and 8 do not, cursor 5 gives Pair(3, text.substring(3, 8)).
            while (j < text.length) {
                val ch = text[j].toString()
                if (!pat.matcher(ch).matches()) break
                j++
            }
            val sub = when {
                j == -1 && startIdx == -1 -> ""
                j == -1 && startIdx > 0 -> text[startIdx].toString()
                startIdx == -1 && j > 0 -> text[j].toString()
                // An empty run leaves startIdx equal to j. The char read here then failed the
                // forward scan and is rejected below; at the end of text the read throws, and the
                // catch answers Pair(cursorPos, "").
                startIdx == j -> text[startIdx].toString()
                else -> text.substring(startIdx, j)
            }
            if (sub.length == 1 && !pat.matcher(sub).matches()) Pair(startIdx, "")
            else Pair(startIdx, sub)
        } catch (e: Exception) {
            Pair(cursorPos, "")
        }
        return beginIdx
    }

    // number of chars that make up the token before index
    fun countPrecedingTokenLength(index: Int, exr: String): Int {
        val prev = index - 1
        return try {
            // Index 0 makes exr[-1] throw, so the catch returns 1.
            when {
                exr[prev] == '.' -> 1
                operandStartPattern.matcher(exr[prev].toString()).matches() -> 1
                // A whole function opener counts as one token: the length is that of the first
                // SECONDARY_FUNCTIONS expression the text up to index ends with. When none
                // matches, only the '(' counts.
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
                    // Counts the char at prev plus each consecutive earlier char that matches
                    // parenthesisPattern. The range stops at 1, so index 0 is never added; matches
                    // at prev-1 and prev-2 but not at prev-3 give 3.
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
            // The first matching case wins and each changes at most one char. With an empty pre, a
            // leading operator symbol is dropped. After ')', content starting with a
            // closingOperandPattern char gets a leading "+". A first char that needsSeparator
            // rejects after pre's last char is dropped. A trailing numberPattern char is dropped
            // when last starts with one.
            when {
                pre.isEmpty() -> {
                    if (isOperatorSymbol(content[0].toString()))
                        content.substring(1, content.length)
                    else content
                }
                ')' == pre[pre.length - 1] &&
                        closingOperandPattern.matcher(content.first().toString()).matches() ->
                    "+$content"
                needsSeparator(pre[pre.length - 1].toString(), content[0].toString()) ->
                    content.substring(1, content.length)
                last.isNotEmpty() &&
                        numberPattern.matcher(last.first().toString()).matches() &&
                        numberPattern.matcher(content.last().toString()).matches() ->
                    content.substring(0, content.length - 1)
                else -> content
            }
        } catch (e: Exception) {
            // On any exception the content comes back unchanged.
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
        // After the percent expression, a percent, power or dot key clashes. A binary operator key
        // clashes with any preceding binary operator expression, so two operators in a row are
        // refused. All other keys pass.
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
        // Follows the same rules as containsLabelledToken but on two expression strings. The
        // binary-operator case is chosen by eText2, the symbol being added.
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
        // Compares ids, so any KeyInfo carrying a matching id counts, whichever instance it is.
        return CalcKeys.KEY_PLUS.id == key.id ||
                CalcKeys.KEY_MULTIPLY.id == key.id ||
                CalcKeys.KEY_DIVIDE.id == key.id ||
                CalcKeys.KEY_PERCENT.id == key.id ||
                CalcKeys.KEY_POWER.id == key.id ||
                CalcKeys.KEY_FACTORIAL.id == key.id
    }

    // check if label matches any of the main operator symbols
    fun isOperatorSymbol(rex: String): Boolean {
        // This is the string form of isOperatorToken. MINUS is not in the list, so a leading minus
        // survives stripRedundantOperand.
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
                // The token is the run around the cursor from extractTokenBefore, split at the dot
                // expression into integer and fraction parts.
                val tok = ExpressionHelper.extractTokenBefore(index, exr)
                val parts = tok.second.isNotEmpty()
                // An empty token at index 0 lets the key in at once. An empty token elsewhere, and
                // every case not refused here, falls through to the operator rules below.
                if (parts) {
                    val partParts = tok.second.split(*arrayOf(CalcKeys.KEY_DOT.expression))
                    when {
                        // A second dot in the same token is always refused.
                        kid == CalcKeys.KEY_DOT.id -> {
                            if (tok.second.contains(CalcKeys.KEY_DOT.expression, false)) return true
                        }
                        partParts.size == 1 -> {
                            // Zero keys are refused when the integer part equals either compared
                            // value. An integer part of 15 chars or more reports onTrimmed(1) and
                            // refuses the key.
                            if ((kid == CalcKeys.KEY_ZERO.id || kid == CalcKeys.KEY_DOUBLE_ZERO.id) &&
                                (partParts[0] == StringDecoder.decode("", "") ||
                                        StringDecoder.decode("", "") == partParts[0])
                            ) return true
                            if (partParts[0].length >= 15) {
                                callbackListener?.onTrimmed(1); return true
                            }
                        }
                        partParts.size == 2 -> {
                            // The cursor is in the integer part when index is at most its length
                            // plus the token start. Token "12.5" starting at 4 puts indices 4 to 6
                            // there.
                            if (index <= partParts[0].length + tok.first) {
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
                                // Outside the integer part, a fraction of 10 or more chars reports
                                // onTrimmed(2) and refuses the key.
                                callbackListener?.onTrimmed(2); return true
                            }
                        }
                    }
                } else if (index == 0) return false
            }

            when {
                // Factorial is allowed after π, e or ')', and otherwise only after a
                // closingOperandPattern char. At index 0 matchesCharAt is false, so factorial is
                // refused there.
                kid == CalcKeys.KEY_FACTORIAL.id -> {
                    if (precedesConstant(index, exr) || (index > 0 && exr.isNotEmpty() && ')' == exr[index - 1])) false
                    else !matchesCharAt(exr, index, true)
                }
                // Percent is refused unless ')' or a closingOperandPattern char comes right before
                // it.
                kid == CalcKeys.KEY_PERCENT.id && !endsWithOperand(index, exr) -> true
                // Power is refused at index 0 and unless the char before is ')' or matches
                // postfixPattern.
                kid == CalcKeys.KEY_POWER.id ->
                    !(index != 0 && exr.isNotEmpty() &&
                            (postfixPattern.matcher(exr[index - 1].toString()).matches() || ')' == exr[index - 1]))
                // A minus right after '^' is always allowed, so an exponent can start with a sign.
                kid == CalcKeys.KEY_MINUS.id && index > 0 && exr.isNotEmpty() && '^' == exr[index - 1] -> false
                else -> containsLabelledToken(label, exr[index - 1].toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception allows the insertion, including exr[index - 1] at index 0 in the last
            // branch.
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

    /**
     * Lowercases with the default locale, drops '=' and '°', and maps / and * to ÷ and ×, and
     * sqrt, cbrt and pi to √, ³√ and π. Order matters: "log10(" is replaced before "log(" and
     * "log", so "log10(100)" becomes "lg(100)" rather than "lg(10(100)".
     */
    fun normalizeOperators(input: String): String {
        val lowercase = input.lowercase(Locale.getDefault())
        return lowercase.replace("=", "")
            .replace(
                "\u00b0",
                ""
            )
            .replace("/", "\u00f7")
            .replace("*", "\u00d7")
            .replace("sqrt", "\u221a")
            .replace("cbrt", "\u00b3\u221a")
            .replace("pi", "\u03c0")
            .replace("log10(", "lg(")
            .replace("log10", "lg(")
            .replace("log(", "lg(")
            .replace("log", "lg(")
            .replace("\u207b\u00b9(", "-1(")
    }


    /**
     * Rewrites the first '%' and recurses until none remain. A '%' followed by anything but '+',
     * '-', ')' or the end is replaced in place, so "50%×2" becomes "50/(100)×2". Otherwise the
     * percent scopes the operand before it: a lone number at the end is divided by 100, a plain
     * final term after '+' or '-' becomes a factor on what precedes it, and anything else goes to
     * convertPrefixScope.
     */
    fun cleanPercent(expression: String): String {
        Log.e("calc_log", "Start format clean: $expression")
        if (!expression.contains("%")) {
            return expression
        }

        val index = expression.indexOf("%")
        try {
            var result = if (index < expression.length - 1 && expression[index + 1] != '+' && expression[index + 1] != '-' && expression[index + 1] != ')') {
                "${expression.substring(0, index)}/(100)${expression.substring(index + 1)}"
            } else {
                val preStr1 = expression.substring(0, index)
                // Only a '%' that ends the text, with a prefix that numberPattern accepts as a
                // whole, becomes "prefix/(100)".
                val preStr = if (index == expression.length - 1 && preStr1.isNotEmpty() && NumberPatterns.numberPattern.matcher(preStr1).matches()) {
                    "${preStr1}/(100)"
                } else {
                    if (preStr1.contains("+") || preStr1.contains("-")) {
                        // The last '+' or '-' splits the prefix, and lastStr keeps that sign. A
                        // ')', '*' or '/' inside lastStr sends the prefix to convertPrefixScope
                        // instead.
                        val lastIndexOfPlus = max(preStr1.lastIndexOf("+"), preStr1.lastIndexOf("-"))
                        val lastStr = preStr1.substring(lastIndexOfPlus)
                        if (lastStr.contains(")") || lastStr.contains("*") || lastStr.contains("/")) {
                            convertPrefixScope(preStr1)
                        } else {
                            val prefixStr = preStr1.substring(0, lastIndexOfPlus)
                            // The stack keeps the positions of '(' still open in prefixStr. A
                            // surplus ')' makes pop throw EmptyStackException, and the catch then
                            // replaces every '%' with "/(100)".
                            val stack = Stack<Int>()
                            for (i in prefixStr.indices) {
                                val c = prefixStr[i]
                                if (c == '(') {
                                    stack.push(i)
                                } else if (c == ')') {
                                    stack.pop()
                                }
                            }
                            Log.d("calc_log", "scopeNum: ${stack.size} prefixStr: $prefixStr subStr: $lastStr")
                            // With an open '(', the wrap starts at the last one: "(200+10%)" gives
                            // "((200)*(1+10/(100)))". With none, the whole prefix is wrapped:
                            // "200+10%+5" gives "(200)*(1+10/(100))+5".
                            val temp = if (stack.size > 0) {
                                val lastIndex = stack.pop()
                                "${prefixStr.substring(0, lastIndex)}(${prefixStr.substring(lastIndex)})*(1$lastStr/(100))"
                            } else {
                                "(${prefixStr})*(1${lastStr}/(100))"
                            }
                            Log.d("calc_log", "temp: $temp")
                            temp
                        }
                    } else {
                        convertPrefixScope(preStr1)
                    }
                }
                
                val percentStr = """$preStr${expression.substring(
                    index + 1
                )}"""
                percentStr
            }
            // Each pass removes one '%', so the recursion ends once all of them are rewritten.
            if (result.contains("%")) {
                result = cleanPercent(
                    result
                )
            }
            Log.d("calc_log", "format clean result: $result")
            return result
        } catch (e: Exception) {
            Log.e("calc_log", "expr:$expression\nformat clean error: ${e.message}")
            // This fallback runs when any rewrite throws and treats every '%' as a plain division
            // by 100.
            return expression.replace("%", "/(100)")
        }
    }

    /**
     * Wraps the last operand of input as "(operand/(100))" and leaves earlier text in place. An
     * empty input returns "" without the suffix.
     */
    fun convertPrefixScope(input: String): String {
        Log.e("calc_log", "prefixScopeConvert: $input")
        if (input.isEmpty()) return ""

        var result = ""
        try {
            // Each ')' overwrites lastIndexPre with its partner, so the final value is the '('
            // matched by the trailing ')'. "2×(3+4)" gives "2×((3+4)/(100))".
            if (input[input.length - 1] == ')') {
                // Find the opening bracket that the last closing bracket closes
                val stack = Stack<Int>()
                var lastIndexPre = -1
                for (i in input.indices) {
                    val char = input[i]
                    if (char == '(') {
                        stack.push(i)
                    } else if (char == ')') {
                        lastIndexPre = stack.pop()
                    }
                }
                Log.d("calc_log", "lastIndexPre: $lastIndexPre")
                if (lastIndexPre != -1) {
                    // The whole input is one bracketed group here: "(3+4)" gives "((3+4)/(100))".
                    if (lastIndexPre == 0) {
                        // preStr is empty string
                        result = "($input"
                    } else {
                        // If letters come right before the bracket, move back to the start of that word
                        var i = lastIndexPre - 1
                        // A function name directly before the bracket belongs to the operand,
                        // also when its letters run to the start of input: "sin(30)" gives
                        // "(sin(30)/(100))".
                        if (Character.isLetter(input[i])) {
                            while (i >= -1) {
                                if (i < 0 || !Character.isLetter(input[i])) {
                                    lastIndexPre = i + 1
                                    break
                                }
                                i--
                            }
                        }
                        val preStr = input.substring(0, lastIndexPre)
                        val lastStr = input.substring(lastIndexPre)
                        Log.d("calc_log", "preStr: $preStr \nlastStr: $lastStr")
                        result = "$preStr($lastStr"
                        Log.d("calc_log", "result: $result")
                    }
                }
            } else {
                // Find the last character that does not match the number pattern
                var i = input.length - 1
                var lastIndexLetter = -1
                // Chars are tested one at a time against NumberPatterns.numberPattern. If it
                // accepts '5' but not '×', "2×5" gives "2×(5/(100))".
                while (i >= 0) {
                    val char = input[i]
                    val charStr = char.toString()
                    if (charStr.isNotEmpty() && NumberPatterns.numberPattern.matcher(charStr).matches()) {
                        i--
                    } else {
                        lastIndexLetter = i
                        break
                    }
                }
                // If every character matches, put the opening bracket before the whole input
                if (lastIndexLetter == -1) {
                    result = "($input"
                } else {
                    val preStr = input.substring(0, lastIndexLetter + 1)
                    val lastStr = input.substring(lastIndexLetter + 1)
                    result = "$preStr($lastStr"
                }
            }
        } catch (e: Exception) {
            Log.e("calc_log", "prefixScopeConvert error: $e")
            result = input
        }
        // The suffix closes both the '(' of "(100" and the '(' inserted above.
        val converted = "$result/(100))"
        Log.d("calc_log", "input:$input ,prefixScopeConvert result: $converted")
        return converted
    }

    /**
     * Chars outside the allowed set fail. The letters listed below pass only when index lies
     * inside a match of one of their function openers anywhere in input. Other allowed chars, such
     * as digits, operators and 'e', pass at once. In "sin(30)", index 1 with 'i' lies in the
     * "sin(" match over 0..3, so the result is true.
     */
    fun matchesFunctionAt(input: String, index: Int, char: Char): Boolean {
        try {
            return if ("(0123456789\u03c0e%-+\u00d7\u00f7.\u00b3\u221asinhabclgtlo)!^,'".contains(char)) {
                when (char) {
                    'a' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("abs\\("),
                        Regex("tan\\("),
                        Regex("tanh\\("),
                        Regex("tan-1\\("),
                        Regex("tanh-1\\(")
                    ), input)
                    'b' -> anyPatternMatchesAt(index, arrayOf(Regex("abs\\(")), input)
                    'c' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("cos\\("),
                        Regex("cosh\\("),
                        Regex("cos-1\\("),
                        Regex("cosh-1\\(")
                    ), input)
                    'g' -> anyPatternMatchesAt(index, arrayOf(Regex("lg\\(")), input)
                    'h' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("sinh\\("),
                        Regex("cosh\\("),
                        Regex("tanh\\("),
                        Regex("sinh-1\\("),
                        Regex("cosh-1\\("),
                        Regex("tanh-1\\(")
                    ), input)
                    'i' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("sin\\("),
                        Regex("sinh\\("),
                        Regex("sin-1\\("),
                        Regex("sinh-1\\("),
                        Regex("cosh-1\\(")
                    ), input)
                    'l' -> anyPatternMatchesAt(index, arrayOf(
                        Regex("lg\\("),
                        Regex("ln\\(")
                    ), input)
                    'n' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("sin\\("),
                        Regex("tan\\("),
                        Regex("sinh\\("),
                        Regex("tanh\\("),
                        Regex("sin-1\\("),
                        Regex("tan-1\\("),
                        Regex("sinh-1\\("),
                        Regex("tanh-1\\("),
                        Regex("ln\\(")
                    ), input)
                    'o' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("cos\\("),
                        Regex("cosh\\("),
                        Regex("cos-1\\("),
                        Regex("cosh-1\\(")
                    ), input)
                    's' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("sin\\("),
                        Regex("cos\\("),
                        Regex("sinh\\("),
                        Regex("cosh\\("),
                        Regex("sin-1\\("),
                        Regex("cos-1\\("),
                        Regex("sinh-1\\("),
                        Regex("cosh-1\\("),
                        Regex("abs\\(")
                    ), input)
                    't' -> anyPatternMatchesAt(
                        index, arrayOf(
                        Regex("tan\\("),
                        Regex("tan-1\\("),
                        Regex("tanh\\("),
                        Regex("tanh-1\\(")
                    ), input)
                    else -> true
                }
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Scans every match of every pattern over the whole of str. range.last is inclusive, so the
     * '(' that ends a function name counts as inside it. Returns on the first hit, and false when
     * no match covers number.
     */
    fun anyPatternMatchesAt(number: Int, patternArray: Array<Regex>, str: String): Boolean {
        for (pattern in patternArray) {
            val matchList = pattern.findAll(str).toList()
            if (matchList.isNotEmpty()) {
                for (matchResult in matchList) {
                    val matchRange = matchResult.range
                    val startIndex = matchRange.first
                    val endIndex = matchRange.last
                    if (number in startIndex..endIndex) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // notified with 1 or 2 when a digit limit blocks an insertion
    interface TrimListener {
        fun onTrimmed(kind: Int)
    }
}
