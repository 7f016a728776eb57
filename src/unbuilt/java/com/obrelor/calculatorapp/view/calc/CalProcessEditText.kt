package com.obrelor.calculatorapp.view.calc

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import base.ResultReceiver2
import app.display.EditTextUpdater
import calc.CalProcessLongClickListener
import app.calc.CalProcessTouchListener
import app.calc.CalculationListener
import calc.ColorProcessInitializer
import app.calc.EditTextHelper
import app.calc.ExpressionHelper
import strings.StringDecoder
import app.support.LogUtil
import app.support.TextSizeHelper

class CalProcessEditText(
    context: Context,
    attrs: AttributeSet
) : ResultReceiver2(context, attrs) {

    var lastTouchTime: Long = 0
    var listener: CalculationListener? = null
    var onTouchChanged: ((Boolean) -> Unit)? = null
    val dimFactor = 0.6f
    var highlightEnabled = true
    var mStart = DEFAULT_INDEX
    var mEnd = DEFAULT_INDEX
    var textSizeIndex = DEFAULT_INDEX
    var matchPending = false
    var trackSelection = false
    val colorProcessLazy = lazy(ColorProcessInitializer(0))
    private val colorProcess: Int get() = colorProcessLazy.value
    var isBracketsHL: Pair<Int, Int> =
        Pair(DEFAULT_INDEX, DEFAULT_INDEX)
    var selStartIndex = 0
    var selEndIndex = 0
    var pendingRestore = false

    init {
        setShowSoftInputOnFocus(false)
        gravity = Gravity.BOTTOM or Gravity.END
        setBackgroundColor(Color.TRANSPARENT)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            TextSizeHelper.getSizes()[textSizeIndex].toFloat()
        )
        setTextColor(colorProcess)
        requestFocus()
        setOnLongClickListener(CalProcessLongClickListener(this))
        setOnTouchListener(CalProcessTouchListener(this))
    }

    private fun setTextSizeAdjust(index: Int) {
        if (index == textSizeIndex) return
        textSizeIndex = index
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            TextSizeHelper.getSizes()[textSizeIndex].toFloat()
        )
        setText(text)
    }

    // Steps through the size list until the text fits the width without padding; the last size is the smallest allowed.
    fun fitTextToWidth(text: CharSequence?, width: Int) {
        if (width <= 0 || text == null) return
        if (text.isEmpty()) {
            setTextSizeAdjust(0)
            return
        }
        val availableWidth = width - paddingStart - paddingEnd
        var textSize = TextSizeHelper.getSizes()[0].toFloat()
        var index =
            DEFAULT_INDEX
        while (true) {
            paint?.textSize = textSize
            val currentWidth =
                paint.measureText(text.toString())
            if (currentWidth < availableWidth) {
                setTextSizeAdjust(index)
                return
            }
            index += 1
            index.let { idx ->
                if (idx == TextSizeHelper.getSizes().size - 1) {
                    paint?.textSize =
                        TextSizeHelper.getSizes()[idx]
                        .toFloat()
                    setTextSizeAdjust(idx)
                    return
                }
                textSize = TextSizeHelper.getSizes()[idx].toFloat()
            }
        }
    }

    fun isBracketsHighlighted(): Boolean {
        var result = false
        try {
            val tag = getTag(id)
            if (tag != null) result = tag as Boolean
        } catch (e: Exception) { }
        return result
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        LogUtil.logTrace(StringDecoder.decode("", "") + gainFocus)
    }

    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int
    ) {
        super.onSelectionChanged(selStart, selEnd)
        mStart = EditTextHelper.countVisibleCharsBefore(this, selStart)
        mEnd = EditTextHelper.countVisibleCharsBefore(this, selEnd)
        selStartIndex = selStart
        selEndIndex = selEnd
        if (trackSelection) {
            LogUtil.logTrace(StringDecoder.decode("", "") + selStart + " " + selEnd)
            if (selStart == selEnd && selStart != DEFAULT_INDEX) {
                if (EditTextHelper.autoCompleteEnabled) {
                    EditTextHelper.autoCompleteEnabled = false
                    return
                }
                val currentText = text.toString()
                if (EditTextHelper.isInsideNumberOrExponent(
                        selStart,
                        currentText
                    )) {
                    val textLen = getText()?.length ?: 0
                    val newPos = if (selStart + 1 <= textLen) selStart + 1 else textLen
                    LogUtil.logInfo(StringDecoder.decode("", "") + newPos)
                    setSelection(newPos)
                    return
                }
                if (System.currentTimeMillis() - EditTextHelper.lastUpdateTime >= 200L) {
                    EditTextHelper.lastUpdateTime = System.currentTimeMillis()
                    val brackets = EditTextHelper.findMatchingParenPair(selStart, selEnd, currentText)
                    if (lastTouchTime > 0L && System.currentTimeMillis() - lastTouchTime < 500L) {
                        if (brackets != null && !isBracketsHighlighted()) {
                            EditTextUpdater.setExpression(this, currentText, selStart, brackets, false, 24)
                        } else if (isBracketsHighlighted()) {
                            EditTextUpdater.setExpression(this, currentText, selStart, null, false, 24)
                        }
                    }
                }
            }
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            val tx = text
            fitTextToWidth(tx, TextSizeHelper.maxTextWidth.toInt())
        }
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        super.onTextChanged(text, start, before, count)
        fitTextToWidth(text, width)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.paste -> {
                StringDecoder.decode("", "")
                val clipboard = context.getSystemService(
                    StringDecoder.decode("", "")) as ClipboardManager
                val clipText = if (clipboard.hasPrimaryClip() && (clipboard.primaryClip?.itemCount ?: 0) > 0) {
                    clipboard.primaryClip?.getItemAt(0)?.text.toString().ifEmpty { "" }
                } else ""
                LogUtil.logInfo(StringDecoder.decode("", "") + clipText)
                listener?.onResult(clipText)
                return false
            }
            android.R.id.cut -> {
                StringDecoder.decode("", "")
                listener?.onFinished()
                return false
            }
        }
        return super.onTextContextMenuItem(id)
    }

    fun setIsBracketsHL(e: Boolean) {
        setTag(id, e)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Extends a pending selection one character to the left when that character matches the number pattern.
        @JvmStatic
        fun restoreSelection(text: CalProcessEditText) {
            try {
                if (!text.pendingRestore) return
                text.pendingRestore = false
                if (text.selStartIndex == text.selEndIndex) return
                val rawStr = text.text.toString()
                val start = text.selStartIndex
                var checkDigit = false
                if (rawStr.isNotEmpty() && start > 0) {
                    try {
                        checkDigit = ExpressionHelper.numberPattern
                            .matcher(rawStr[start - 1].toString())
                            .matches()
                    } catch (e: Exception) { }
                }
                if (checkDigit) {
                    text.setSelection(text.selStartIndex - 1, text.selEndIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
