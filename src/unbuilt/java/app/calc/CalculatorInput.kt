package app.calc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import app.bundle.SessionState
import app.calc.eval.Numerics
import app.calc.keys.CalcKeys
import app.calc.keys.KeyInfo
import app.display.EditTextUpdater
import app.paste.InputNormalizer
import strings.StringDecoder
import app.support.LogUtil
import app.support.VibratorHolder
import app.trig.degreeCache
import app.trig.radianCache
import calc.expression.StringFormat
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
    lateinit var editText: CalProcessEditText
    lateinit var resultView: ResultTextView
    lateinit var callback: ResultCallback

    var expression: String = ""
    var lastInput: String = ""

    var pendingCount: Int = 0
    var onResultReady: (() -> Unit)? = null

    var isSimpleMode: Boolean = false
    var mode: Int = 0

    val scope: Lazy<CoroutineScope> = lazy(ScopeInitializer(0))

    val listener: CalculationListener =
        object : CalculationListener {
            override fun onStarted() {
                LogUtil.logInfo(StringDecoder.decode("", ""))
                if (mode == 1) {
                    switchMode(1)
                }
            }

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
                        begin = if (start > 0) start else 0
                    } else {
                        begin = 0
                    }
                    val endText: String = expression
                    var endIdx: Int = editText.mEnd
                    val endEnd: Int
                    if (endIdx > 0) {
                        if (endIdx != endText.length) {
                            while (
                                EditTextHelper.isInsideNumberOrExponent(
                                    endIdx,
                                    endText
                                )
                            ) {
                                endIdx++
                            }
                            endEnd = if (endText.length > endIdx) endIdx else endText.length
                        } else {
                            endEnd = endIdx
                        }
                    } else {
                        endEnd = 0
                    }
                    deleteRange(begin, endEnd, editText.hasSelection(), true)
                } catch (e: Exception) {
                    // ignored
                }
            }

            override fun onResult(result: String) {
                StringDecoder.decode("", "")
                val simpleMode: Boolean = isSimpleMode

                var result2: String = ""
                if (result.length != 0) {
                    val stripped: String = Numerics.stripSeparators(result)
                    try {
                        var fun_: String = InputNormalizer.normalizeOperators(stripped).trim()
                        fun_ = fun_.lowercase(Locale.getDefault())

                        result2 = if (simpleMode) {
                            fun_.filter { "".contains(it) }
                        } else {
                            fun_.filterIndexed { i, f ->
                                InputNormalizer.matchesFunctionAt(fun_, i, f)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (result2.length == 0) {
                    return
                }
                try {
                    val before: CharSequence = expression.subSequence(0, editText.mStart)
                    val after: CharSequence = expression.subSequence(
                        editText.mEnd, expression.length
                    )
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
                evaluate(false)
            }
        }

    fun attach(editText: CalProcessEditText, resultView: ResultTextView, callback: ResultCallback) {
        editText.setListener(listener)
        this.editText = editText
        this.resultView = resultView
        this.callback = callback

        if (!isSimpleMode) {
            val defaultText: String =
                RemoteSettings.InitialExpression
            if (defaultText.length > 0) {
                val restore: Boolean
                if (SessionState.forceRestore) {
                    SessionState.forceRestore = false
                    restore = true
                } else {
                    restore = RemoteSettings.isFourthEnabled()
                }
                if (restore) {
                    expression = defaultText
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

    fun onButtonPressed(k: KeyInfo) {
        try {
            if (VibratorHolder.vibrationEnabled) {
                VibratorHolder.vibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (k.code == CalcKeys.delete.code) {
                switchMode(2)

                val selStart: Int = editText.mStart
                val selEnd: Int = editText.mEnd
                val from = editText.selectionFrom
                val to: Int = editText.selectionTo
                val hasSelection: Boolean = from >= 0 && to > 0 && from != to
                deleteRange(selStart, selEnd, hasSelection, false)
                return
            } else if (k.code == CalcKeys.clear.code) {
                switchMode(0)
                clear()
                radianCache.clear()
                degreeCache.clear()
                return
            } else if (k.code == CalcKeys.equal.code) {
                if (mode != 1 && expression.length != 0) {
                    val exp: String = expression
                    val handler = OnEqualsResultHandler(this, 1)
                    lastInput = exp
                    scope.value.launch(block = CalculateInputCoroutine(exp, this, handler, null))
                }
                radianCache.clear()
                degreeCache.clear()
                return
            }

            // Operator keys continue from the shown result, other keys start over
            val mode_ = if (CalcKeys.operatorKeys.contains(k)) 2 else 0
            switchMode(mode_)
            if (expression.length == 0) {
                if (ExpressionHelper.isInvalidAtStart(k)) {
                    return
                }
                val code: Int = k.code
                if (CalcKeys.decimalPoint.code == code) {
                    replaceExpression(StringDecoder.decode("", ""), expression)
                } else if (CalcKeys.doubleZero.code == code) {
                    replaceExpression(StringDecoder.decode("", ""), expression)
                } else if (CalcKeys.brackets.code == code) {
                    replaceExpression(k.text, expression)
                } else {
                    appendToken(k, expression)
                }
            } else {
                val mStart: Int = editText.mStart
                val mEnd: Int = editText.mEnd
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
        evaluate(false)
    }

    fun insertAt(expr: String, k: KeyInfo, cursor: Int) {
        val code: Int = k.code

        if (expr.length == 0) {
            if (ExpressionHelper.isInvalidAtStart(k)) {
                return
            }
            if (CalcKeys.decimalPoint.code == code) {
                replaceExpression(
                    StringDecoder.decode("", ""),
                    this.expression
                )
            } else if (CalcKeys.doubleZero.code == code) {
                replaceExpression(
                    StringDecoder.decode("", ""),
                    this.expression
                )
            } else if (CalcKeys.brackets.code == code) {
                replaceExpression(k.text, this.expression)
            } else {
                appendToken(k, this.expression)
            }
            return
        }

        var key: KeyInfo = k

        // Keys that cannot go at this position are ignored
        if (ExpressionHelper.rejectsKey(expr, k, cursor)) {
            return
        }

        if (CalcKeys.doubleZero.code == code) {
            var afterDigit: Boolean
            try {
                afterDigit = cursor <= 0 || ExpressionHelper.digitRegex.matches(
                    expr[cursor - 1].toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                afterDigit = false
            }
            if (!afterDigit) {
                key = CalcKeys.zero
            }
        }

        if (cursor == expr.length) {
            val keyCode: Int = key.code
            if (CalcKeys.brackets.code == keyCode) {
                replaceExpression(
                    ExpressionHelper.bracketFor(cursor, expr),
                    this.expression
                )
            } else if (CalcKeys.decimalPoint.code == keyCode) {
                replaceExpression(
                    ExpressionHelper.decimalPointFor(cursor, expr),
                    expr
                )
            } else {
                appendToken(key, expr)
            }
            return
        }

        if (
            cursor < expr.length - 1 &&
                ExpressionHelper.rejectsKey(expr, key, cursor)
        ) {
            return
        }

        LogUtil.logInfo(StringDecoder.decode("", "") + expr + " " + cursor)
        if (cursor <= expr.length) {
            val s1: CharSequence = expr.subSequence(0, cursor)
            val s2: CharSequence = expr.subSequence(cursor, expr.length)
            val keyCode: Int = key.code
            val insert: String
            if (CalcKeys.brackets.code == keyCode) {
                insert = ExpressionHelper.bracketFor(cursor, expr)
            } else if (CalcKeys.decimalPoint.code == keyCode) {
                insert = ExpressionHelper.decimalPointFor(cursor, expr)
            } else {
                var token: String = key.text
                if (ExpressionHelper.endsWithNumber(s1.toString(), cursor, false)) {
                    if (CalcKeys.functionKeys.contains(key)) {
                        token = CalcKeys.multiply.text + token
                    }
                } else if (
                    (!ExpressionHelper.hasOpenBracket(
                        cursor,
                        s1.toString()
                    ) ||
                        key != CalcKeys.closeBracket) &&
                    ExpressionHelper.isAfterOperand(
                        cursor,
                        s1.toString()
                    ) &&
                    !ExpressionHelper.operatorPattern
                        .matcher(
                            token
                        )
                        .matches()
                ) {
                    token = CalcKeys.multiply.text + token
                }
                insert = token
            }
            val combined: String = s1.toString() + insert + s2.toString()
            expression = combined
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
            StringFormat.concat(text, keyValue)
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

    fun appendToken(key: KeyInfo, text: String) {
        var name: String
        val tokenCode: Int
        val encode: Boolean = when {
            editText.selectionStart == 0 -> {
                false
            }
            else -> ExpressionHelper.operandEndPattern.matcher(
                editText.text[editText.selectionStart - 1].toString()
            ).matches()
        }
        tokenCode = key.code
        if (encode) {
            if (CalcKeys.functionKeys.contains(key)) {
                name = CalcKeys.multiply.text + key.text
            } else {
                name = key.text
                if (
                    CalcKeys.zero.code <= tokenCode &&
                        tokenCode <= CalcKeys.nine.code
                ) {
                    val mStart = editText.mStart
                    // A lone zero before the cursor is replaced by the typed digit
                    var loneZero: Boolean
                    try {
                        loneZero = text.isNotEmpty() && mStart != 0 &&
                            text[mStart - 1] == '0' &&
                            !(
                                mStart >= 2 &&
                                    ExpressionHelper.digitRegex.matches(
                                        text[mStart - 2].toString()
                                    )
                                )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loneZero = false
                    }
                    if (loneZero && CalcKeys.zero.code != tokenCode) {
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
                    if (ExpressionHelper.isAfterClosing(editText.mStart, text)) {
                        name = CalcKeys.multiply.text + name
                    }
                }
            }
        } else if (
            key == CalcKeys.closeBracket &&
                text.last() == ')'
        ) {
            name = key.text
        } else {
            val mStart = editText.mStart
            if (
                ExpressionHelper.isAfterOperand(mStart, text) ||
                    ExpressionHelper.isAfterClosing(editText.mStart, text)
            ) {
                val matcher: Matcher = ExpressionHelper.operatorPattern.matcher(
                    key.text
                )
                name = key.text
                // These keys attach directly to a closing bracket
                val followsBracket: Boolean =
                    (CalcKeys.percent.code == tokenCode && ')' == expression[editText.mStart - 1]) ||
                        (CalcKeys.factorial.code == tokenCode && ')' == expression[editText.mStart - 1])
                if (!followsBracket && !matcher.matches()) {
                    name = CalcKeys.multiply.text + name
                }
            } else {
                name = key.text
            }
        }

        expression = StringFormat.concat(text, name)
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
                val count: Int =
                    ExpressionHelper.deleteLength(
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
        evaluate(true)
    }

    fun evaluate(trimForDelete: Boolean) {
        var exp: String = expression
        if (trimForDelete) {
            // After a deletion a trailing operator is left out of the evaluation
            try {
                if (
                    exp.length > 0 &&
                        ExpressionHelper.operatorSymbols.contains(exp.last())
                ) {
                    exp = exp.substring(0, exp.length - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (
            exp.length > 0 &&
                ExpressionHelper.operatorSymbols.contains(exp.last())
        ) {
            return
        }
        val handler =
            OnResultHandler(this, 1)
        lastInput = exp
        scope.value.launch(block = CalculateInputCoroutine(exp, this, handler, null))
    }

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
                TextUtils2.resultToExpression(
                    resultView.text.toString()
                )
            } else {
                expression
            }
        expression = expr_
        editText.alpha = 1.0f
        editText.isFocusableInTouchMode = true
        editText.setCursorVisible(true)
        editText.setFocusable(View.FOCUSABLE)
        editText.requestFocus()
        editText.inputActive = true
        resultView.restoreStyle()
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
