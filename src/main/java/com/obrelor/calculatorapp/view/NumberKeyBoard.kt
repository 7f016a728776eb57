/*
 * A keypad view that opens and closes by animating between height 0 and a dimension-resource
 * height, and turns key clicks into string codes for onKeyDownListener. An InputView binds itself
 * through show2, setEditText or bindInput. show2 opens the pad and, once it is open, asks
 * coverScrollListener to scroll the field clear of it. One key opens a CalcInputDialog seeded from
 * the bound field's value, and dialogCalExpr reads that dialog's expression back. setType takes a
 * bit mask of the companion flags and shows or hides keys to match.
 */
package com.obrelor.calculatorapp.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.VibrationEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.calc.ui.CalcInputDialog
import app.calc.ui.CoverAnimationUpdateListener
import app.calc.ui.KeyAnimationUpdateListener
import app.calc.ui.KeyLongClickListener
import app.core.AppContext
import app.databinding.UnitConversionBinding
import app.dialog.KeyboardListener
import app.support.NumberFormatHelper
import app.support.VibratorHolder
import com.obrelor.calculatorapp.R
import strings.StringDecoder
import util.delegate.afterLazyOf
import java.math.BigDecimal

class NumberKeyBoard(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), View.OnClickListener {
    var editText: EditText? = null
        private set
    /**
     * The context is cast to Activity when the dialog is created, which throws if the view does
     * not sit in an Activity.
     */
    private val simpleCalDialog by afterLazyOf {
        CalcInputDialog(
            context as Activity, KeyboardListener(this, 10)
        )
    }
    /**
     * Inflates the key layout and attaches it to this view as a child.
     */
    private val binding by afterLazyOf { UnitConversionBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Height of the fully open keypad; the dimension is read as a Float and truncated to Int.
     */
    private val viewHeight by afterLazyOf { (AppContext[R.dimen.cal_keyboard_height] as Float).toInt() }

    var onKeyDownListener: ((key: String) -> Unit)? = null
    var onKeyOkListener: (() -> Unit)? = null
        private set
    var onKeyBoardShowListener: ((show: Boolean) -> Unit)? = null
        private set
    var coverScrollListener: ((scrollDis:Int) -> Unit)? = null
        private set

    fun setOnKeyOkListener(listener: (() -> Unit)?) {
        onKeyOkListener = listener
    }

    fun setOnKeyBoardShowListener(listener: ((show: Boolean) -> Unit)?) {
        onKeyBoardShowListener = listener
    }

    fun setCoverScrollListener(listener: ((scrollDis: Int) -> Unit)?) {
        coverScrollListener = listener
    }
    /**
     * Starts at -1 so the first setType call is never skipped as unchanged.
     */
    private var type = -1

    /**
     * Reads the expression from the calculator dialog's keypad, or an empty string when it has
     * none.
     */
    val dialogCalExpr: String
        get() {
            val binding = simpleCalDialog.binding
            return binding.keyboard.getExpr() ?: ""
        }

    init {
        // Default layout: input keys plus the dialog key.
        setType(INPUT or DIALOG)

        binding.key1.setOnClickListener(this)
        binding.key2.setOnClickListener(this)
        binding.key3.setOnClickListener(this)
        binding.key4.setOnClickListener(this)
        binding.key5.setOnClickListener(this)
        binding.key6.setOnClickListener(this)
        binding.key7.setOnClickListener(this)
        binding.key8.setOnClickListener(this)
        binding.key9.setOnClickListener(this)
        binding.wideKey.setOnClickListener(this)
        binding.extraKey.setOnClickListener(this)
        binding.optionalKey.setOnClickListener(this)

        binding.clearKey.setOnClickListener(this)
        // A long press on the clear key goes to KeyLongClickListener; a short press sends
        // ALL_CLEAR.
        binding.clearKey.setOnLongClickListener(KeyLongClickListener(this))

        binding.dialogKey.setOnClickListener(this)

        binding.functionKey.setOnClickListener(this)
        binding.unitKey.setOnClickListener(this)
        binding.formulaKey.setOnClickListener(this)

        binding.okKey.setOnClickListener(this)
    }

    fun hide() {
        // Acts only when fully open, so calling it while closed or mid-animation does nothing. The
        // listener hears false before the 300 ms close animation starts.
        if (height == viewHeight) {
            onKeyBoardShowListener?.invoke(false)

            val valueAnimator = ValueAnimator.ofInt(viewHeight, 0).apply {
                addUpdateListener(CoverAnimationUpdateListener(this@NumberKeyBoard))
            }

            valueAnimator.setDuration(300).start()
        }
    }

    fun hasType(state: Int): Boolean {
        // True only when every bit of state is set. With the default 34 (INPUT or DIALOG),
        // hasType(DIALOG) gives 34 and 32 = 32, true, while hasType(KEYBOARD) gives 0, false;
        // hasType(0) is always true.
        return type and state == state
    }

    val isDialogShowing: Boolean
        get() = simpleCalDialog.isShowing

    fun isShowing(): Boolean = isDialogShowing

    val isExpanded: Boolean
        get() = height == viewHeight

    fun isOpen(): Boolean = isExpanded

    /**
     * collapse, bindInput, isShowing and isOpen are aliases for the members they call.
     */
    fun collapse() = hide()

    fun bindInput(input: InputView) = setEditText(input)

    /** Drops a decimal separator left at the end of the bound field. */
    fun removeTrailingComa() {
        // Returns early when no field is bound or its text is null. Only one trailing separator is
        // removed, and the cursor then moves to the end.
        val text = editText?.text?.toString() ?: return
        val trimmed = text.removeSuffix(NumberFormatHelper.separator)
        if (trimmed != text) {
            editText?.setText(trimmed)
            editText?.setSelection(trimmed.length)
        }
    }

    fun dispatchKeyDown(keyCode: String) {
        onKeyDownListener?.invoke(keyCode)
    }

    fun scrollToCover(anchorView: View) {
        val locationRect = IntArray(2)

        anchorView.getLocationOnScreen(locationRect)

        // Skips anchors reported at or above the screen top. sub is the room left below the anchor
        // once the keypad is open, and a negative value is the overlap. For example, screen 2000,
        // anchor top 1500, anchor height 100 and keypad 600 give -200, so the listener is asked to
        // scroll 200.
        if (locationRect[1] > 0) {
            val resource = AppContext.getContext().resources

            val displayHeight = resource.displayMetrics.heightPixels

            var sub = displayHeight - locationRect[1] - anchorView.height - viewHeight

            if (sub < 0) {
                coverScrollListener?.invoke(-sub)
            }
        }
    }

    fun show2(anchorView: EditText) {
        // The field is rebound on every call, even when the keypad is already open and nothing
        // animates.
        this.editText = anchorView

        // Only a fully closed keypad starts the 300 ms open animation, after the listener hears
        // true.
        if (height == 0) {
            onKeyBoardShowListener?.invoke(true)

            val valueAnimator = ValueAnimator.ofInt(0, viewHeight).apply {
                addUpdateListener(KeyAnimationUpdateListener(this@NumberKeyBoard))
            }

            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // When the animation ends, the first child's layout height is compared with
                    // the full height. The scroll runs only if they match and the anchor still has
                    // focus.
                    getChildAt(0)?.let {
                        it.layoutParams?.apply {
                            if (this.height == viewHeight) {
                                if (anchorView.isFocused) {
                                    scrollToCover(anchorView)
                                }
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            valueAnimator.setDuration(300).start()
        }
    }

    fun showDialogWithExpr(expr: String?) {
        // Opens the dialog first, then sets its expression; a null expr is passed straight to
        // setExpr.
        val dialog = simpleCalDialog
        dialog.show()
        val binding = dialog.binding
        binding.keyboard.setExpr(expr)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }

        try {
            // Vibration failures are printed and swallowed, so the key is still handled.
            if (VibratorHolder.vibrationEnabled) {
                val vibrator = VibratorHolder.vibrator
                vibrator?.let{
                    it.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // raw view ids of the keyboard keys
        when (v.id) {
            2131361995 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361996 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361997 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361998 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361999 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131362000 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131362001 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131362002 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131362003 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361994 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361993 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131362004 -> {
                dispatchKeyDown(StringDecoder.g("", ""))
            }
            2131361963 -> {
                dispatchKeyDown(ALL_CLEAR)
            }
            2131361973 -> {
                dispatchKeyDown(FUNCTION_KEY)
            }
            2131361979 -> {
                dispatchKeyDown(FORMULA_KEY)
            }
            // Sends the same FUNCTION_KEY code as the id two branches above.
            2131361961 -> {
                dispatchKeyDown(FUNCTION_KEY)
            }
            2131362005 -> {
                // The OK listener runs before DIALOG_OK is dispatched.
                onKeyOkListener?.invoke()

                dispatchKeyDown(DIALOG_OK)
            }
            2131361964 -> {
                // Opens the calculator dialog in every case. Non-empty field text is cleaned and
                // parsed as a BigDecimal, and a nonzero value seeds the dialog's expression. Zero,
                // empty text or a parse failure open the dialog unseeded.
                editText?.let {
                    it.text?.let {
                        if (it.isNotEmpty()) {
                            try {
                                val expr = editText?.text?.toString() ?: ""

                                val display = NumberFormatHelper.clean(expr)

                                val bignum = BigDecimal(display)

                                // BigDecimal.equals also compares scale, so a cleaned "0" opens
                                // the dialog unseeded while "0.00" seeds it.
                                if (bignum.equals(BigDecimal(0))) {
                                    simpleCalDialog.show()
                                } else {
                                    val dialog = simpleCalDialog
                                    dialog.show()
                                    val binding = dialog.binding
                                    binding.keyboard.setExpr(display)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                                simpleCalDialog.show()
                            }
                        } else {
                            simpleCalDialog.show()
                        }
                    }
                } ?: simpleCalDialog.show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels any animation run through this view's animate() before the view detaches.
        animate().cancel()

        super.onDetachedFromWindow()
    }

    fun setEditText(etBill: InputView) {
        editText = etBill
    }

    companion object {
        /**
         * Bit flags for setType; they combine with or.
         */
        const val KEYBOARD = 1 shl 0

        const val INPUT = 1 shl 1

        const val DIALOG = 1 shl 5

        const val FUNCTION = 1 shl 4

        const val UNIT = 1 shl 6

        const val FORMULA = 1 shl 7

        val ALL_CLEAR: String = StringDecoder.g("", "")

        val FORMULA_KEY: String = StringDecoder.g("", "")

        val DIALOG_OK: String = StringDecoder.g("", "")

        val FUNCTION_KEY: String = StringDecoder.g("", "")
    }

    fun setType(type: Int) {
        // Returns at once if the mask is unchanged. KEYBOARD wins over INPUT when both are set;
        // with neither, optionalKey and wideKey keep their current state. The other keys, and the
        // dialog and formula spacers, each follow their own flag.
        if (type == this.type) return

        this.type = type

        if (hasType(KEYBOARD)) {
            // Hiding optionalKey leaves its space to wideKey, whose weight doubles to 2.
            binding.optionalKey.visibility = GONE

            binding.wideKey.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalWeight = 2f
                }
            }
        } else if (hasType(INPUT)) {
            binding.optionalKey.visibility = VISIBLE

            binding.wideKey.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalWeight = 1f
                }
            }
        }

        binding.functionKey.visibility =
            if (hasType(FUNCTION)) {
                VISIBLE
            } else {
                GONE
            }

        binding.dialogKey.visibility =
            if (hasType(DIALOG)) {
                VISIBLE
            } else {
                GONE
            }

        binding.dialogKeySpace.visibility =
            if (hasType(DIALOG)) {
                VISIBLE
            } else {
                GONE
            }

        binding.unitKey.visibility =
            if (hasType(UNIT)) {
                VISIBLE
            } else {
                GONE
            }

        binding.formulaKey.visibility =
            if (hasType(FORMULA)) {
                VISIBLE
            } else {
                GONE
            }

        binding.formulaKeySpace.visibility =
            if (hasType(FORMULA)) {
                VISIBLE
            } else {
                GONE
            }
    }
}
