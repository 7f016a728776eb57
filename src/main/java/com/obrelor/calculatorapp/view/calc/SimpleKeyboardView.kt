/*
 * Lays out the simple-mode keypad and connects it to a CalculatorInput. setup must run first: it
 * shrinks the five flow rows to fit the given keypad height, creates the input in simple mode,
 * wires the key listeners and finally attaches the input to the editor and result views. Before
 * setup, input is null, so getExpr returns null and setExpr, setCalActionListener and setSimple do
 * nothing. The binding and the row array are created lazily on first use.
 */
package com.obrelor.calculatorapp.view.calc

import app.trig.DispatchingCallback
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.display.EditTextUpdater
import app.calc.CalculatorInput
import app.calc.LazyBinder
import app.calc.LongClickAction
import app.calc.MultiClickListener
import app.calc.ResultCallback
import app.calc.ValueSupplier
import strings.StringDecoder
import app.databinding.SimpleKeyboardBinding as KeyboardBinding
import kotlin.math.roundToInt

class SimpleKeyboardView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * The starting row height is an upper bound; setup only ever lowers it.
     */
    private var flowHeight = context.resources.getDimensionPixelSize(2131165623)

    private val bindingLazy = lazy(LazyBinder(this, 1) as () -> KeyboardBinding)
    private val binding: KeyboardBinding get() = bindingLazy.value

    private val basicFlowsLazy =
        lazy(ValueSupplier(this, 1) as () -> Array<Flow>)
    private val basicFlows: Array<Flow> get() = basicFlowsLazy.value
    var input: CalculatorInput? = null
        private set

    fun setup(
        editor: CalProcessEditText,
        result: ResultTextView,
        keypadHeight: Int,
        kp: ResultCallback
    ) {
        // setup flow height
        val flowHeight2 =
            (keypadHeight * 0.55 -
                resources.getDimensionPixelSize(2131166179) * 5f) / 5f
        // The rows get 55% of the keypad height minus five copies of a dimension, divided over
        // five rows; keypadHeight 1000 with a dimension of 10 gives (550 − 50) / 5 = 100 px. Rows
        // are changed only when this is positive and smaller than the current height.
        if (flowHeight2 > 0 && flowHeight2 < this.flowHeight) {
            this.flowHeight = flowHeight2.roundToInt()
            for (flow in basicFlows)
                // The changed params are assigned back to the flow so that the new height is
                // applied.
                flow.layoutParams = ((flow.layoutParams) as
                        ConstraintLayout.LayoutParams).let {
                    it.height = this.flowHeight
                    it
                }
        }

        // Calculator Input Logic
        input = CalculatorInput().apply { isSimpleMode = true }
        binding.longClickKey.setOnLongClickListener(
            LongClickAction(this, 1)
        )
        StringDecoder.setClickAction(binding.actionKey, DispatchingCallback(this, 1))
        // Every child of keysContainer that is not a Flow gets a MultiClickListener, except the
        // four ids listed below, which keep whatever listeners they already have.
        binding.keysContainer.let { vg ->
                                    for (i in 0 until vg.childCount) {
                                        vg.getChildAt(i).run {
                    when (this) {
                        is Flow -> {

                        }
                        else -> when (this.id) {
                            2131362262,
                            2131362018,
                            2131362278,
                            2131362015
                            -> Unit
                            else -> {
                                setOnClickListener(
                                    MultiClickListener(this@SimpleKeyboardView, 0))
                            }
                        }
                    }
                }
            }
        }
        // Attaching happens last, after all key listeners are in place.
        input?.attach(editor, result, kp)
    }

    // Get Expression
    fun getExpr(): String? = input?.expression

    // Set listener for cal action
    fun setCalActionListener(callback: () -> Unit) {
        input?.onResultReady = callback
    }

    // Set Expression
    fun setExpr(expr: String?) {
        // Null is treated as an empty expression, the caret is placed at its end and the result is
        // evaluated immediately.
        input?.let { cal ->
            val newExpr = expr ?: ""
            cal.expression = newExpr
            cal.editText
                .run {
                    EditTextUpdater.setExpression(
                        this,
                        newExpr,
                        newExpr.length,
                        null,
                        cal.isSimpleMode,
                        4
                    )
                }
            cal.evaluate(trimForDelete = false)
        }
    }

    // Cleanup input & set mode
    fun setSimple(g: Int) {
        // The input is cleared before simple mode and pendingCount are set, so the count is not
        // wiped by the clear.
        input?.clear()
        input?.run {
            isSimpleMode = true
            pendingCount = g
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Reading binding here forces the lazy binding to be created if it does not yet exist.
         */
        fun collectFlows(view: SimpleKeyboardView): Array<Flow> {
            return arrayOf(
                view.binding.flowRow1,
                view.binding.flowRow2,
                view.binding.flowRow3,
                view.binding.flowRow4,
                view.binding.flowRow5
            )
        }
    }
}
