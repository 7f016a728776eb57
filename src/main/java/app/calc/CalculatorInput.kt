/*
 * Turns key presses into edits of an expression string, mirrors that string into the input field
 * through EditTextUpdater, and re-runs evaluation after each change. Key input flows from
 * onButtonPressed into insertAt, appendToken, replaceExpression or deleteRange. Each of these
 * rebuilds expression, pushes it to the view with a cursor position based on editText.mStart, and
 * then evaluate launches calculateInputCoroutine on the lazily created scope. The listener object
 * handles callbacks from the edit text: removing a widened range with a clipboard copy, and
 * splicing in filtered text it receives. The mode field gates switchMode, and attach must run
 * before anything else because the lateinit views are used throughout.
 */
package app.calc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import app.bundle.SessionState
import app.support.NumberFormatHelper
import app.calc.keys.CalcKeys
import app.calc.keys.KeyInfo
import app.display.EditTextUpdater
import strings.StringDecoder
import app.support.LogUtil
import app.support.VibratorHolder
import app.trig.degreeCache
import app.trig.radianCache
import com.obrelor.calculatorapp.view.calc.CalProcessEditText
import com.obrelor.calculatorapp.view.calc.ResultTextView
import java.util.Locale
import java.util.regex.Matcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import remoteconfig2.RemoteSettings

/**
 * Keeps the typed expression in sync with the input field and starts its evaluation.
 */
class CalculatorInput {
    /**
     * Set only by attach, so calling any edit method before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: CalProcessEditText
    lateinit var resultView: ResultTextView
    lateinit var callback: ResultCallback

    /**
     * The text every edit method rebuilds before pushing it to editText, so the field and this
     * string must be changed together.
     */
    var expression: String = ""
    /**
     * Holds the exact string most recently handed to calculateInputCoroutine, after any trimming
     * done by evaluate.
     */
    var lastInput: String = ""

    var pendingCount: Int = 0
    var onResultReady: (() -> Unit)? = null

    /**
     * Passed to every EditTextUpdater.setExpression call and chooses the character filter used in
     * onResult.
     */
    var isSimpleMode: Boolean = false
    /**
     * switchMode acts only while this is nonzero and resets it to 0, and the equals key is ignored
     * while it is 1.
     */
    var mode: Int = 0

    /**
     * The scope is built by ScopeInitializer(0) on the first access of scope.value, which both
     * launch sites go through.
     */
    val scope: Lazy<CoroutineScope> = lazy(ScopeInitializer(0))

    /**
     * Installed on the edit text by attach, so these callbacks share expression and the selection
     * of the attached field.
     */
    val listener: CalculationListener =
        object : CalculationListener {
            // With mode 1, switchMode(1) keeps the current expression but restores the field to
            // editable state.
            override fun onStarted() {
                LogUtil.logInfo(StringDecoder.decode("", ""))
                if (mode == 1) {
                    switchMode(1)
                }
            }

            // Widens the selection outward while isInsideNumberOrExponent reports a position
            // inside a number, then removes it with copy set so the removed text reaches the
            // clipboard.
            override fun onFinished() {
                try {
                    val exp: String = expression
                    var start: Int = editText.mStart
                    val begin: Int
                    // Widen the range to the whole number around the cursor
                    if (start > 0) {
                        while (
                            EditTextHelper.isInsideNumberOrExponent(
                                start,
                                exp
                            )
                        ) {
                            start--
                        }
                        // Clamps to 0 when the leftward walk reached or passed the start of the
                        // text.
                        begin = if (start > 0) start else 0
                    } else {
                        begin = 0
                    }
                    val endText: String = expression
                    var endIdx: Int = editText.mEnd
                    val endEnd: Int
                    if (endIdx > 0) {
                        // When the end is already at the text length there is nothing to widen.
                        if (endIdx != endText.length) {
                            while (
                                EditTextHelper.isInsideNumberOrExponent(
                                    endIdx,
                                    endText
                                )
                            ) {
                                endIdx++
                            }
                            // Clamps the rightward walk so the end never exceeds the text length.
                            endEnd = if (endText.length > endIdx) endIdx else endText.length
                        } else {
                            endEnd = endIdx
                        }
                    } else {
                        endEnd = 0
                    }
                    // hasSelection decides between removing the whole range and a single-token
                    // backspace in deleteRange.
                    deleteRange(begin, endEnd, editText.hasSelection(), true)
                } catch (e: Exception) {
                    // ignored
                }
            }

            // Cleans the incoming text with NumberFormatHelper, normalizes operators, trims and
            // lowercases it with the default locale, then keeps only allowed characters before
            // splicing it into the selection.
            override fun onResult(result: String) {
                StringDecoder.decode("", "")
                val simpleMode: Boolean = isSimpleMode

                var result2: String = ""
                if (result.length != 0) {
                    val stripped: String = NumberFormatHelper.clean(result)
                    try {
                        var fun_: String = ExpressionHelper.normalizeOperators(stripped).trim()
                        fun_ = fun_.lowercase(Locale.getDefault())

                        result2 = if (simpleMode) {
                            // Simple mode keeps only characters contained in this literal set.
                            fun_.filter { "".contains(it) }
                        } else {
                            // Otherwise a character survives only if matchesFunctionAt accepts it
                            // at its index in the normalized string.
                            fun_.filterIndexed { i, f ->
                                ExpressionHelper.matchesFunctionAt(fun_, i, f)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // If filtering leaves nothing, the expression is not changed and no evaluation
                // runs.
                if (result2.length == 0) {
                    return
                }
                try {
                    // Replaces the current selection. For example, "1+2" with selection 2..3 and
                    // cleaned text "45" becomes "1+45", with the cursor at 2 + 2 = 4.
                    val before: CharSequence = expression.subSequence(0, editText.mStart)
                    val after: CharSequence = expression.subSequence(
                        editText.mEnd, expression.length
                    )
                    // stripRedundantOperand sees both neighbours, so the inserted text can be
                    // adjusted to the operators around it.
                    val cleaned: String =
                        ExpressionHelper.stripRedundantOperand(
                            result2,
                            before.toString(),
                            after.toString()
                        )
                    expression = before.toString() + cleaned + after.toString()
                    EditTextUpdater.setExpression(
                        editText,
                        expression,
                        editText.mStart + cleaned.length,
                        null,
                        isSimpleMode,
                        12
                    )
                } catch (e: StringIndexOutOfBoundsException) {
                    // ignored
                }
                // Evaluation runs even when the splice failed on an out-of-range selection.
                evaluate(false)
            }
        }

    /**
     * The listener is installed before the fields are stored. The restore below runs only outside
     * simple mode and only when pendingDeepLink holds text.
     */
    fun attach(editText: CalProcessEditText, resultView: ResultTextView, callback: ResultCallback) {
        editText.listener = listener
        this.editText = editText
        this.resultView = resultView
        this.callback = callback

        if (!isSimpleMode) {
            val defaultText: String =
                RemoteSettings.pendingDeepLink
            if (defaultText.length > 0) {
                val restore: Boolean
                // forceRestore is a one-shot flag that is cleared here, so a forced restore
                // happens once. Without it, restoring depends on isFourthEnabled.
                if (SessionState.forceRestore) {
                    SessionState.forceRestore = false
                    restore = true
                } else {
                    restore = RemoteSettings.isFourthEnabled
                }
                if (restore) {
                    expression = defaultText
                    // The cursor is placed at the end of the restored text.
                    EditTextUpdater.setExpression(
                        editText,
                        defaultText,
                        defaultText.length,
                        null,
                        isSimpleMode,
                        4
                    )
                    evaluate(false)
                }
            }
        }
    }

    /**
     * Gives a 50 ms haptic tick, where -1 is VibrationEffect.DEFAULT_AMPLITUDE. A vibration
     * failure is only logged and never blocks the key.
     */
    fun onButtonPressed(k: KeyInfo) {
        try {
            if (VibratorHolder.vibrationEnabled) {
                VibratorHolder.vibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Removes the selection, or the token before the cursor, without copying. A selection
            // counts only when both indices are set and differ.
            if (k.id == CalcKeys.KEY_BLANK_A.id) {
                switchMode(2)

                val selStart: Int = editText.mStart
                val selEnd: Int = editText.mEnd
                val from = editText.selStartIndex
                val to: Int = editText.selEndIndex
                val hasSelection: Boolean = from >= 0 && to > 0 && from != to
                deleteRange(selStart, selEnd, hasSelection, false)
                return
            } else if (k.id == CalcKeys.KEY_BLANK_B.id) {
                // Empties the expression and the result, and drops both trig caches.
                switchMode(0)
                clear()
                radianCache.clear()
                degreeCache.clear()
                return
            } else if (k.id == CalcKeys.KEY_EQUALS.id) {
                // Equals is skipped in mode 1 or on empty input. It uses UiActionHandler instead
                // of the MultiActionFunction that evaluate passes, and the trig caches are cleared
                // either way.
                if (mode != 1 && expression.length != 0) {
                    val exp: String = expression
                    val handler = UiActionHandler(this, 1)
                    lastInput = exp
                    scope.value.launch { calculateInputCoroutine(exp, this@CalculatorInput, handler) }
                }
                radianCache.clear()
                degreeCache.clear()
                return
            }

            // Operator keys continue from the shown result, other keys start over
            val mode_ = if (CalcKeys.OPERATORS_ALT.contains(k)) 2 else 0
            switchMode(mode_)
            // An empty expression cannot start with an operator token. Dot, double zero and
            // parentheses go through replaceExpression, and other keys go through appendToken.
            if (expression.length == 0) {
                if (ExpressionHelper.isOperatorToken(k)) {
                    return
                }
                val code: Int = k.id
                if (CalcKeys.KEY_DOT.id == code) {
                    replaceExpression(StringDecoder.decode("", ""), expression)
                } else if (CalcKeys.KEY_DOUBLE_ZERO.id == code) {
                    replaceExpression(StringDecoder.decode("", ""), expression)
                } else if (CalcKeys.KEY_PARENTHESES.id == code) {
                    replaceExpression(k.expression, expression)
                } else {
                    appendToken(k, expression)
                }
            } else {
                val mStart: Int = editText.mStart
                val mEnd: Int = editText.mEnd
                // With a selection, the selected text is removed first and the key is inserted at
                // mStart. For example, "12+34" with selection 3..5 becomes insertAt("12+", key,
                // 3).
                if (mStart == mEnd) {
                    insertAt(expression, k, editText.mStart)
                } else {
                    val prefix: CharSequence = expression.subSequence(0, editText.mStart)
                    val suffix: CharSequence = expression.subSequence(editText.mEnd, expression.length)
                    val withInsert: String = prefix.toString() + suffix.toString()
                    insertAt(withInsert, k, editText.mStart)
                }
            }
        } catch (e: StringIndexOutOfBoundsException) {
            // ignored
        }
        // Every path that does not return early re-evaluates the edited expression.
        evaluate(false)
    }

    /**
     * expr may differ from expression when onButtonPressed has already removed a selection, and
     * cursor is where the key goes.
     */
    fun insertAt(expr: String, k: KeyInfo, cursor: Int) {
        val code: Int = k.id

        if (expr.length == 0) {
            if (ExpressionHelper.isOperatorToken(k)) {
                return
            }
            if (CalcKeys.KEY_DOT.id == code) {
                replaceExpression(
                    StringDecoder.decode("", ""),
                    expr
                )
            } else if (CalcKeys.KEY_DOUBLE_ZERO.id == code) {
                replaceExpression(
                    StringDecoder.decode("", ""),
                    expr
                )
            } else if (CalcKeys.KEY_PARENTHESES.id == code) {
                replaceExpression(k.expression, expr)
            } else {
                appendToken(k, expr)
            }
            return
        }

        var key: KeyInfo = k

        // Keys that cannot go at this position are ignored
        if (ExpressionHelper.isInsertionBlocked(expr, k, cursor)) {
            return
        }

        // Double zero becomes a single zero unless the cursor is at 0 or the previous character
        // matches leftTokenRegex. An out-of-range index also falls back to a single zero.
        if (CalcKeys.KEY_DOUBLE_ZERO.id == code) {
            var afterDigit: Boolean
            try {
                afterDigit = cursor <= 0 || ExpressionHelper.leftTokenRegex.matches(
                    expr[cursor - 1].toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                afterDigit = false
            }
            if (!afterDigit) {
                key = CalcKeys.KEY_ZERO
            }
        }

        // At the end of the text, parentheses and dot take context-dependent text from
        // ExpressionHelper, and other keys go through appendToken, which may add implicit
        // multiplication.
        if (cursor == expr.length) {
            val keyCode: Int = key.id
            if (CalcKeys.KEY_PARENTHESES.id == keyCode) {
                replaceExpression(
                    ExpressionHelper.describeLeftContext(cursor, expr),
                    expr
                )
            } else if (CalcKeys.KEY_DOT.id == keyCode) {
                replaceExpression(
                    ExpressionHelper.classifyPrecedingChar(cursor, expr),
                    expr
                )
            } else {
                appendToken(key, expr)
            }
            return
        }

        // Re-checks blocking with the possibly substituted key, but only when the cursor sits
        // before the last character.
        if (
            cursor < expr.length - 1 &&
                ExpressionHelper.isInsertionBlocked(expr, key, cursor)
        ) {
            return
        }

        LogUtil.logInfo(StringDecoder.decode("", "") + expr + " " + cursor)
        // The middle insertion splits the text at cursor and builds the inserted text from the key
        // and its left context.
        if (cursor <= expr.length) {
            val s1: CharSequence = expr.subSequence(0, cursor)
            val s2: CharSequence = expr.subSequence(cursor, expr.length)
            val keyCode: Int = key.id
            val insert: String
            if (CalcKeys.KEY_PARENTHESES.id == keyCode) {
                insert = ExpressionHelper.describeLeftContext(cursor, expr)
            } else if (CalcKeys.KEY_DOT.id == keyCode) {
                insert = ExpressionHelper.classifyPrecedingChar(cursor, expr)
            } else {
                var token: String = key.expression
                // When matchesCharAt holds, only trig functions get a leading multiply. Otherwise
                // a multiply is added when the left side ends with an operand and the token is not
                // a postfix symbol, except for parentheses after a constant.
                if (ExpressionHelper.matchesCharAt(s1.toString(), cursor, false)) {
                    if (CalcKeys.TRIG_FUNCTIONS.contains(key)) {
                        token = CalcKeys.KEY_MULTIPLY.expression + token
                    }
                } else if (
                    (!ExpressionHelper.precedesConstant(
                        cursor,
                        s1.toString()
                    ) ||
                        key != CalcKeys.KEY_PARENTHESES) &&
                    ExpressionHelper.endsWithOperand(
                        cursor,
                        s1.toString()
                    ) &&
                    !ExpressionHelper.postfixPattern
                        .matcher(
                            token
                        )
                        .matches()
                ) {
                    token = CalcKeys.KEY_MULTIPLY.expression + token
                }
                insert = token
            }
            val combined: String = s1.toString() + insert + s2.toString()
            expression = combined
            // The cursor moves by the full inserted length, including any added multiply sign,
            // counted from editText.mStart.
            EditTextUpdater.setExpression(
                editText,
                combined,
                insert.length + editText.mStart,
                null,
                isSimpleMode,
                12
            )
        }
    }

    /**
     * Appends [keyValue] to [text] and shows the result with the cursor after the inserted part.
     */
    fun replaceExpression(keyValue: String, text: String) {
        expression =
            text + keyValue
        // The position is counted from editText.mStart rather than from text.length.
        val pos: Int = editText.mStart + keyValue.length
        EditTextUpdater.setExpression(
            editText,
            expression,
            pos,
            null,
            isSimpleMode,
            12
        )
    }

    /**
     * Resets the string, the field, the cursor and the result together. Any throwable is logged
     * instead of propagating.
     */
    fun clear() {
        try {
            expression = ""
            editText.setText("")
            editText.setSelection(0)
            editText.requestFocus()
            resultView.setTextResult("")
        } catch (ex: Throwable) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ex)
        }
    }

    /**
     * Always appends to the end of text. Whether implicit multiplication is added depends on the
     * character before selectionStart matching closingOperandPattern.
     */
    fun appendToken(key: KeyInfo, text: String) {
        var name: String
        val tokenCode: Int
        val encode: Boolean = when {
            editText.selectionStart == 0 -> {
                false
            }
            else -> ExpressionHelper.closingOperandPattern.matcher(
                editText.text[editText.selectionStart - 1].toString()
            ).matches()
        }
        tokenCode = key.id
        if (encode) {
            if (CalcKeys.TRIG_FUNCTIONS.contains(key)) {
                name = CalcKeys.KEY_MULTIPLY.expression + key.expression
            } else {
                name = key.expression
                // Digits are recognised by id range, so KEY_ZERO through KEY_NINE must have
                // contiguous ids.
                if (
                    CalcKeys.KEY_ZERO.id <= tokenCode &&
                        tokenCode <= CalcKeys.KEY_NINE.id
                ) {
                    val mStart = editText.mStart
                    // A lone zero before the cursor is replaced by the typed digit
                    var loneZero: Boolean
                    try {
                        // For example, "5+0" with mStart 3 and key 7 gives "5+7" when
                        // leftTokenRegex does not match '+'. The cursor stays at mStart because
                        // the length is unchanged.
                        loneZero = text.isNotEmpty() && mStart != 0 &&
                            text[mStart - 1] == '0' &&
                            !(
                                mStart >= 2 &&
                                    ExpressionHelper.leftTokenRegex.matches(
                                        text[mStart - 2].toString()
                                    )
                                )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loneZero = false
                    }
                    // Typing zero after a lone zero does not replace it and falls through to
                    // normal appending.
                    if (loneZero && CalcKeys.KEY_ZERO.id != tokenCode) {
                        expression = text.dropLast(1) + name
                        EditTextUpdater.setExpression(
                            editText,
                            expression,
                            editText.mStart,
                            null,
                            isSimpleMode,
                            12
                        )
                        return
                    }
                    // A digit typed after a postfix character gets a leading multiply.
                    if (ExpressionHelper.isPostfixChar(editText.mStart, text)) {
                        name = CalcKeys.KEY_MULTIPLY.expression + name
                    }
                }
            }
        } else if (
            key == CalcKeys.KEY_PARENTHESES &&
                text.last() == ')'
        ) {
            name = key.expression
        } else {
            val mStart = editText.mStart
            // After an operand or a postfix character, the key gets a leading multiply unless it
            // matches postfixPattern, or it is percent or factorial right after a closing bracket.
            if (
                ExpressionHelper.endsWithOperand(mStart, text) ||
                    ExpressionHelper.isPostfixChar(editText.mStart, text)
            ) {
                val matcher: Matcher = ExpressionHelper.postfixPattern.matcher(
                    key.expression
                )
                name = key.expression
                // These keys attach directly to a closing bracket
                val followsBracket: Boolean =
                    (CalcKeys.KEY_PERCENT.id == tokenCode && ')' == expression[editText.mStart - 1]) ||
                        (CalcKeys.KEY_FACTORIAL.id == tokenCode && ')' == expression[editText.mStart - 1])
                if (!followsBracket && !matcher.matches()) {
                    name = CalcKeys.KEY_MULTIPLY.expression + name
                }
            } else {
                name = key.expression
            }
        }

        expression = text + name
        // The cursor advances by the appended length, including any added multiply sign.
        val pos: Int = editText.mStart + name.length
        EditTextUpdater.setExpression(
            editText,
            expression,
            pos,
            null,
            isSimpleMode,
            12
        )
    }

    /**
     * end 0 means nothing lies before the cursor. Bounds beyond the text length clear everything
     * instead of throwing.
     */
    fun deleteRange(start: Int, end: Int, hasSelection: Boolean, copy: Boolean) {
        if (end == 0) {
            return
        }
        if (expression.length < start || expression.length < end) {
            try {
                clear()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return
        }
        var adjust: Int = 0
        val result: String =
            if (hasSelection) {
                if (expression.length > 0) {
                    // Clipboard failures are only logged, and the deletion still happens.
                    if (copy) {
                        val sel: String = expression.substring(start, end)
                        val ctx: Context? =
                            editText.context
                        try {
                            if (sel.length != 0) {
                                val cm: ClipboardManager? =
                                    ctx?.getSystemService(StringDecoder.decode("", "")) as ClipboardManager?
                                val data: ClipData = ClipData.newPlainText(null, sel)
                                cm!!.setPrimaryClip(data)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Removes [start, end) and leaves adjust at 0, so the cursor lands at start.
                    expression.subSequence(0, start).toString() +
                        expression.subSequence(
                            end,
                            expression.length
                        ).toString()
                } else {
                    ""
                }
            } else {
                if (expression.length <= 0) {
                    expression = ""
                    EditTextUpdater.setExpression(
                        editText,
                        expression,
                        -1 + start,
                        null,
                        isSimpleMode,
                        12
                    )
                    evaluate(true)
                    return
                }
                // Backspace removes the whole token before start, as measured by
                // countPrecedingTokenLength. For example, "12+sin(" with start 7 and a count of 4
                // gives "12+" with the cursor at 3.
                val count: Int =
                    ExpressionHelper.countPrecedingTokenLength(
                        start,
                        expression
                    )
                adjust = -count
                if (start == expression.length) {
                    expression.substring(
                        0,
                        start -
                            count
                    )
                } else {
                    // In the middle of the text, the cut point is clamped at 0 and the text after
                    // start is kept.
                    val offset: Int = start - count
                    expression.substring(
                        0,
                        if (offset <= 0) 0 else offset
                    ) +
                        expression.substring(
                            start,
                            expression.length
                        )
                }
            }

        expression = result
        EditTextUpdater.setExpression(
            editText,
            result,
            adjust + start,
            null,
            isSimpleMode,
            12
        )
        // Deletions evaluate with trimming, so a dangling trailing operator does not block the
        // result.
        evaluate(true)
    }

    /**
     * With trimForDelete, one trailing ignored character is dropped before evaluating. Otherwise,
     * a trailing ignored character skips evaluation entirely, so for example "5+" evaluates as "5"
     * only after a delete, assuming '+' is in ignoredChars.
     */
    fun evaluate(trimForDelete: Boolean) {
        var exp: String = expression
        if (trimForDelete) {
            // After a deletion a trailing operator is left out of the evaluation
            try {
                if (
                    exp.length > 0 &&
                        ExpressionHelper.ignoredChars.contains(exp.last())
                ) {
                    exp = exp.substring(0, exp.length - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (
            exp.length > 0 &&
                ExpressionHelper.ignoredChars.contains(exp.last())
        ) {
            return
        }
        val handler =
            MultiActionFunction(this, 1)
        // lastInput is recorded before the launch, so it always names the string currently being
        // calculated.
        lastInput = exp
        scope.value.launch { calculateInputCoroutine(exp, this@CalculatorInput, handler) }
    }

    /**
     * Does nothing in mode 0. Otherwise it resets mode to 0 first, so nested calls return at once,
     * then picks the new text: 0 empties it, 1 keeps expression, and any other value continues
     * from the cleaned result text.
     */
    fun switchMode(newMode: Int) {
        if (mode == 0) {
            return
        }
        mode = 0
        val expr_: String
        expr_ =
            if (newMode == 0) {
                ""
            } else if (newMode != 1) {
                ResultFormatter.cleanResult(
                    resultView.text.toString()
                )
            } else {
                expression
            }
        expression = expr_
        // Makes the field fully visible, focusable and showing its cursor again, marks the result
        // as in progress, and places the cursor at the end.
        editText.alpha = 1.0f
        editText.isFocusableInTouchMode = true
        editText.setCursorVisible(true)
        editText.setFocusable(View.FOCUSABLE)
        editText.requestFocus()
        editText.editing = true
        resultView.setInProcess()
        EditTextUpdater.setExpression(
            editText,
            expression,
            expression.length,
            null,
            isSimpleMode,
            12
        )
        evaluate(false)
    }
}
