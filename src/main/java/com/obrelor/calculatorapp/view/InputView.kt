/*
 * A text field whose text is always set through a formatting step, and whose input comes from a
 * bound NumberKeyBoard instead of the system keyboard. Key codes reach handleKey, which builds the
 * new raw string and passes it to setDisplayText. setDisplayText cleans the string, optionally
 * reformats it, shrinks the font until it fits the width, sets it and puts the cursor at the end.
 * The companion helpers and the openKeyboard methods focus the field, show the keypad through
 * show2 and set selectForDk. The openKeyboard methods also open the keypad's calculator dialog
 * when the passed state asks for it.
 */
package com.obrelor.calculatorapp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.calc.ui.InputFocusListener
import app.calc.ui.InputTouchListener
import app.model.CountFlagLabel
import app.model.TaggedStatus
import app.support.LogUtil
import app.support.NumberFormatHelper
import strings.StringDecoder

class InputView(ctx: Context, attrs: AttributeSet) : AppCompatEditText(ctx, attrs) {
    companion object {
        /**
         * Requests focus only if the field lacks it and opens the keypad. It then either selects
         * the whole text or puts the cursor at its end; with null text no selection is set.
         */
        fun focusAndSelect(
            inputView: InputView,
            selectAll: Boolean
        ) {
            if (!inputView.hasFocus()) {
                inputView.requestFocus()
            }

            inputView.numberKeyBoard?.show2(inputView)

            inputView.selectForDk = true
            inputView.text?.let {
                if (selectAll) {
                    inputView.setSelection(0, it.length)
                } else {
                    inputView.setSelection(it.length)
                }
            }
        }

        const val initialValue = 0

        /** Opens the keypad for a field that holds the focus. */
        fun applyFocus(inputView: InputView, focused: Boolean) {
            if (focused) {
                inputView.numberKeyBoard?.show2(inputView)
            }
        }
    }

    var selectForDk = false
    var onInterpolator: (() -> Boolean)? = null
        private set
    /**
     * Captured once at construction, so every setDisplayText call starts fitting from this size
     * and text can grow back after it was shrunk.
     */
    private val baseTextSize = textSize

    init {
        // Suppresses the system soft keyboard; input arrives through the bound NumberKeyBoard
        // instead.
        showSoftInputOnFocus = false
        setOnTouchListener(InputTouchListener(this))
        // This call goes through the override below, so an InputFocusListener is installed even
        // when no caller listener exists.
        setOnFocusChangeListener(null)
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun setCursorStyle(drawable: Drawable) {
        try {
            val field = TextView::class.java.getDeclaredField(StringDecoder.g("", ""))
            field.isAccessible = true
            field.set(this, drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var selectionRange = Pair(0, 0)
    /**
     * When true, setDisplayText also passes the cleaned text through
     * NumberFormatHelper.formatNumbers.
     */
    var needQFW = true
    var numberKeyBoard: NumberKeyBoard? = null
    var onKeyDownListener: ((String) -> Unit)? = null
        private set
    /**
     * keyboard and keyBoard are both aliases that read and write numberKeyBoard.
     */
    var keyboard: NumberKeyBoard?
        get() = numberKeyBoard
        set(value) {
            numberKeyBoard = value
        }
    var keyBoard: NumberKeyBoard?
        get() = numberKeyBoard
        set(value) {
            numberKeyBoard = value
        }

    /** True while this field's keypad has its mini-calculator open. */
    val isCalcMode: Boolean
        get() = isFocused && numberKeyBoard?.isDialogShowing == true

    fun isInCalculating(): Boolean = isCalcMode

    fun isOpenNumberKeyboard(): Boolean = numberKeyBoard?.isExpanded == true

    fun setOnKeyDownListener(listener: ((String) -> Unit)?) {
        onKeyDownListener = listener
    }

    fun setOnInterpolator(interpolator: (() -> Boolean)?) {
        onInterpolator = interpolator
    }

    fun updateText(limitWidth: Int, input: String) = setDisplayText(limitWidth, input)
    var onOkDismissListener: (() -> Unit)? = null

    fun handleKey(expr: String) {
        // Selection and text are captured before any change, because setDisplayText moves the
        // cursor to the end; null text is treated as empty.
        val hasSelection = hasSelection()
        val start = selectionStart
        val end = selectionEnd
        val text = if (text == null) "" else text.toString()
        when (expr) {
            StringDecoder.g("", "") -> {
                // Clears the field.
                setDisplayText(-1, "")
            }

            StringDecoder.g("", "") -> {
                // A set onOkDismissListener takes over completely: it runs, and none of the focus
                // or keypad steps below happen.
                onOkDismissListener?.let {
                    it()
                    return
                }

                // Otherwise focus moves to the parent view, and the keypad slides closed.
                clearFocus()
                (parent as View).requestFocus()
                selectForDk = false

                numberKeyBoard?.hide()
            }

            // These three keys are matched but change nothing here.
            StringDecoder.g("", "") -> {

            }

            StringDecoder.g("", "") -> {

            }

            StringDecoder.g("", "") -> {

            }

            // removes the selected range, or the last character
            StringDecoder.g("", "") -> {
                // With "12345" and a selection from 1 to 3 the result is "145"; without a
                // selection it is "1234"; empty text stays empty.
                val str = if (hasSelection) {
                    if (text.isNotEmpty()) {
                        text.subSequence(0, start).toString() + text.subSequence(
                            end,
                            text.length
                        ).toString()
                    } else {
                        ""
                    }
                } else {
                    if (text.isNotEmpty()) {
                        text.subSequence(0, text.length - 1).toString()
                    } else {
                        ""
                    }
                }

                setDisplayText(-1, str.toString())
            }

            else -> {
                // On an empty field, two particular keys are replaced by fixed strings; any other
                // key becomes the whole text.
                if (text.isEmpty()) {
                    if (expr.equals(StringDecoder.g("", ""))) {
                        setDisplayText(-1, StringDecoder.g("", ""))
                    } else {
                        setDisplayText(
                            -1, if (expr.equals(StringDecoder.g("", ""))) {
                                StringDecoder.g("", "")
                            } else {
                                expr
                            }
                        )
                    }
                } else {
                    // When the text equals one particular value, a key with a given prefix is
                    // appended to it. Any other key replaces the text, with the same substitution
                    // as above.
                    if (text == StringDecoder.g("", "")) {
                        if (expr.startsWith(StringDecoder.g("", ""))) {
                            append(expr)

                            setDisplayText(-1, this.text.toString())
                        } else {
                            setDisplayText(
                                -1,
                                if (expr.equals(StringDecoder.g("", ""))) {
                                    StringDecoder.g("", "")
                                } else {
                                    expr
                                }
                            )
                        }
                    } else {
                        // With a selection, the key replaces the entire text, not just the
                        // selected range.
                        if (hasSelection) {
                            setDisplayText(-1, expr)
                        } else {
                            // A key equal to the checked string is ignored when the text already
                            // contains that string, so it can enter only once through this path.
                            if (text.contains(StringDecoder.g("", "")) &&
                                expr.equals(StringDecoder.g("", ""))
                            ) {
                                return
                            }

                            // append edits the Editable directly; setDisplayText then re-cleans
                            // and reformats the full result.
                            append(expr)

                            setDisplayText(-1, this.text.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the cursor at the end of the text. Only when a keypad is bound does it show it, open
     * the calculator dialog seeded with res.label (if res.active) and set selectForDk.
     */
    fun openKeyboardForState(res: CountFlagLabel) {
        this.requestFocus()
        this.setSelection(this.text?.length ?: 0)

        numberKeyBoard?.let {
            it.show2(this)

            if (res.active) {
                it.showDialogWithExpr(res.label)
            }

            selectForDk = true
        }

    }

    fun getDialogCalExpr(): String {
        return numberKeyBoard?.dialogCalExpr ?: ""
    }

    /**
     * Same sequence as openKeyboardForState, driven by input.visible and input.suffix.
     */
    fun openKeyboardForInput(input: TaggedStatus) {
        this.requestFocus()
        this.setSelection(this.text?.length ?: 0)

        numberKeyBoard?.let {
            it.show2(this)

            if (input.visible) {
                it.showDialogWithExpr(input.suffix)
            }

            selectForDk = true
        }
    }

    fun setDisplayText(limitWidth: Int, input: String) {
        // A positive limitWidth is used as is. Otherwise the inner width less 5 px is used, e.g.
        // width 400 with 20 px padding on each side gives 355. Before layout the width is 0, the
        // result is negative and fitting is skipped.
        val colWidth = if (limitWidth > 0) {
            limitWidth
        } else {
            width - paddingStart - paddingEnd - 5
        }

        var text = NumberFormatHelper.clean(input)

        if (needQFW) {
            text = NumberFormatHelper.formatNumbers(text)
        }

        if (colWidth > 0) {
            val publicTextSize = baseTextSize

            // The paint is reset to the base size first, then shrunk 3 px per step until the text
            // fits. For example, base 60 and a text that fits only below 55 ends at 54.
            paint.textSize = publicTextSize

            while (paint.measureText(text) > colWidth) {
                paint.textSize = paint.textSize - 3
            }

            val info = "$colWidth" + StringDecoder.g("", "") + paint.measureText(text)

            LogUtil.logInfo(info)
        }

        setText(text)
        // The cursor always ends up after the last character of the new text.
        setSelection(this.text?.length ?: 0)
    }

    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        // Every listener, null included, is wrapped in an InputFocusListener bound to this field.
        super.setOnFocusChangeListener(InputFocusListener(this, listener))
    }
}
