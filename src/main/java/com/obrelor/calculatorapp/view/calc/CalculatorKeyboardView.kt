/*
 * Builds a calculator keypad that inflates its layout into itself, routes its key taps to a
 * CalculatorInput, and switches between a basic layout (type 0) and a scientific layout that shows
 * one of two label sets (types 1 and 2). initialize has to run first. It may shrink the row
 * heights to fit the given height, creates the controller, attaches the listeners, and restores or
 * picks the type and angle mode. updateKeyboardLayout then shows or hides the scientific panel. It
 * either sets the flow sizes directly or runs 250 ms translations together with a ValueAnimator
 * whose frames resize the basic flows, slide the left column and rescale the AC text. Taps reach
 * onKeyClick, which reads a button's String tag as an index into CalcKeys.ALL_KEYS.
 */
package com.obrelor.calculatorapp.view.calc

import app.trig.AngleSettings
import app.calc.CalActionCallback
import app.calc.CalculatorInput
import app.calc.ExpandEndAction
import app.calc.ListenerCleanupAnimatorListener
import app.calc.LongClickAction
import app.calc.MultiClickListener2
import app.calc.NoOpEndAction
import app.calc.ResultCallback
import app.calc.ResultFormatter
import app.display.EditTextUpdater
import app.calc.UiActionHandler
import app.calc.ZeroWidthAnimatorListener
import click.setOnDebouncedClickListener
import com.obrelor.calculatorapp.R
import app.databinding.KeyboardBinding
import app.calc.keys.CalcKeys
import app.model.IntFlagPair
import remoteconfig2.RemoteSettings
import support.EventLogger
import app.support.RateDialogHelper
import strings.StringDecoder.decode
import ui.subscribeOnSelectionChanged

import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import kotlin.math.roundToInt

class CalculatorKeyboardView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    /**
     * Set through setOnCalActionCallback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var calActionCallback: CalActionCallback
    /**
     * 0 is the basic layout; 1 and 2 both show the scientific panel and differ only in the labels
     * that populateSciButtons applies.
     */
    private var currentType = getDefaultKeyboardType()
    /**
     * The last scientific variant picked with toggle_mode, so the type switch returns to it when
     * leaving type 0.
     */
    private var lastBasicType = 1
    /**
     * Null until initialize creates it, so the safe calls elsewhere do nothing before then.
     */
    var calcController: CalculatorInput? = null
    private var textSizeDelta = 0f
    /**
     * Caches heightLarge minus heightSmall on first use; with 67 and 53 the result is 14. A result
     * of zero or less is recomputed on every call.
     */
    fun getTextSizeDelta() = if (textSizeDelta <= 0) (heightLarge - heightSmall).toFloat()
        .also { textSizeDelta = it } else textSizeDelta

    private val animationDuration = 250L
    private val interpolator = AccelerateDecelerateInterpolator()
    private val itemMargin by lazy {
        context.resources.getDimensionPixelSize(R.dimen.item_margin)
    }

    /**
     * Five equal columns after five margins: a 1080 px screen with an 8 px margin gives (1080 -
     * 40) / 5 = 208.
     */
    private val sciItemWidth by lazy {
        val metrics = context.resources.displayMetrics
        (metrics.widthPixels - (itemMargin * 5)) / 5f
    }
    /**
     * Both AC sizes are read from the button's text size when first accessed and stay fixed after
     * that.
     */
    private val acMaxTextSize by lazy {
        binding.acButton.textSize
    }
    private val acSmallTextSize by lazy {
        (binding.acButton.textSize / 2f)
    }
    private val basicFlows by lazy {
        arrayOf(
            binding.basicFlow1,
            binding.basicFlow2,
            binding.basicFlow3,
            binding.basicFlow4,
            binding.basicFlow5
        )
    }
    /**
     * The scientific column at the left edge; the animations slide it in and out on its x
     * coordinate.
     */
    private val itemSciLefts by lazy {
        arrayOf(
            binding.sciLeftKey1,
            binding.sciLeftKey2,
            binding.sciLeftKey3,
            binding.sciLeftKey4,
            binding.sciLeftKey5
        )
    }

    /**
     * Both heights are vars because initialize can lower them to fit the screen.
     */
    private var heightLarge =
        context.resources.getDimensionPixelSize(R.dimen.basic_keyboard_height_large)
    private var heightSmall =
        context.resources.getDimensionPixelSize(R.dimen.basic_keyboard_height_small)

    /**
     * The position in this array selects the entry of the key list in populateSciButtons, so that
     * list needs at least eleven entries.
     */
    private val sciButtons by lazy {
        arrayOf<TextView>(
            binding.sciKey1, binding.sciKey2,
            binding.sciKey3, binding.sciKey4,
            binding.sciKey5, binding.sciKey6,
            binding.sciLeftKey1, binding.sciLeftKey2,
            binding.sciLeftKey3, binding.sciLeftKey4, binding.sciLeftKey5
        )
    }
    /**
     * Inflates R.layout.keyboard into this view on first access; every lazy view list above goes
     * through it.
     */
    private val binding by lazy {
        KeyboardBinding.bind(
            inflate(
                context,
                R.layout.keyboard,
                this
            )
        )
    }

    private val topFlows by lazy {
        arrayOf<View>(
            binding.topRowExtra,
            binding.topRowFlow
        )
    }
    /**
     * initialize reads this pair back as memoryState.index and memoryState.enabled.
     */
    fun getSaveStateData() = IntFlagPair(currentType, AngleSettings.getInstance().isOne())

    /**
     * Only when attemptLimit is 0 is the type persisted by setTypeKeyboard reused; 1 and unknown
     * values give 0, and 2 gives 2.
     */
    private fun getDefaultKeyboardType(): Int {
        return when (RemoteSettings.attemptLimit) {
            0 -> RemoteSettings.cachedSetting
            1 -> 0
            2 -> 2
            else -> 0
        }
    }

    private fun getDefaultIsRag(): Boolean {
        return when (RemoteSettings.attemptLimit) {
            0 -> RemoteSettings.enabledThird
            else -> true
        }
    }

    /**
     * Every type change is also written to RemoteSettings.cachedSetting.
     */
    private fun setTypeKeyboard(type: Int) {
        currentType = type
        RemoteSettings.cachedSetting = currentType
    }

    fun initialize(
        listener: ResultCallback,
        minimumHeightPC: Int,
        memoryState: IntFlagPair?
    ) {

        // Fits seven rows plus seven margins into 55% of the given height: 1400 px with an 8 px
        // margin gives (770 - 56) / 7 = 102.
        val expectedHeight = (minimumHeightPC * 0.55 - itemMargin * 7f) / 7f

        if (expectedHeight > 0 && expectedHeight < heightSmall) {
            heightSmall = expectedHeight.roundToInt()
            // Keeps the 67:53 ratio between the row heights: a small height of 102 gives
            // round(128.9) = 129.
            heightLarge = (expectedHeight * 67 / 53f).roundToInt()
            binding.topRowFlow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = heightSmall
            }
            binding.secondRowFlow.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = heightSmall
            }
        }
        calcController = CalculatorInput()
        binding.deleteButton.setOnLongClickListener(LongClickAction(this))
        binding.angleModeButton.setOnClickListener(MultiClickListener2(this, 0))
        setViewClickerEvent(binding.sideKeyFrame)
        setViewClickerEvent(binding.sideKey1)
        setViewClickerEvent(binding.sideKey2)
        setViewClickerEvent(binding.acButton)

        sciButtons.forEach { setViewClickerEvent(it) }

        // Every direct child of basicKeysLayout goes through the same filter, so Flow helpers get
        // no listener.
        binding.basicKeysLayout.forEach {
            setViewClickerEvent(it)
        }
        // With no saved state, the type and the angle mode come from the remote defaults.
        // Otherwise the saved type is set before the layout is drawn, so updateKeyboardLayout lays
        // out that type.
        if (memoryState == null) {
            updateKeyboardLayout(false)
            populateSciButtons()
            AngleSettings.getInstance().state = if (getDefaultIsRag()) 1 else 0
            updateModeButton()
        } else {
            AngleSettings.getInstance().state = if (memoryState.enabled) {
                1
            } else {
                0
            }
            updateModeButton()

            setTypeKeyboard(memoryState.index)
            updateKeyboardLayout(false)
        }

        binding.actionButton.setOnDebouncedClickListener(action = UiActionHandler(this, 0))
        binding.typeText.setText(if (currentType == 0) R.string.alpha_type else R.string.number_type)
        // Toggles between type 0 and the remembered scientific variant, then animates the change
        // with isAfterDraw = true.
        binding.typeSwitch.subscribeOnSelectionChanged {
            setTypeKeyboard(if (currentType == 0) lastBasicType else 0)
            updateKeyboardLayout(true)
            binding.typeText.setText(if (currentType == 0) R.string.alpha_type else R.string.number_type)
            EventLogger.logEvent(decode("", ""))
        }

        // The controller is attached after the listeners and the initial layout are set up, and
        // the text watcher is added after that.
        calcController?.attach(binding.processInput, binding.resultText, listener)

        binding.processInput.addTextChangedListener(InputWatcher())
    }

    private fun setViewClickerEvent(it: View) {
        // Flow helpers and the mpush, inv and mod keys get no click listener here.
        if (it !is Flow && it.id != R.id.mpush && it.id != R.id.inv && it.id != R.id.mod) {
            it.setOnClickListener { view -> onKeyClick(view) }
        }
    }

    fun updateModeButton() {
        if (AngleSettings.getInstance().isOne()) {
            binding.angleModeButton.setTextColor(
                ContextCompat.getColor(
                    context, R.color.text_color_bold_mode
                )
            )
            binding.angleModeButton.setText(R.string.rag_enabled)
        } else {
            binding.angleModeButton.setTextColor(
                ContextCompat.getColor(
                    context, R.color.text_color_key
                )
            )
            binding.angleModeButton.setText(R.string.rag_disabled)
        }
    }


    /**
     * isAfterDraw selects the animated path when switching to type 0. Showing the scientific panel
     * animates through showSciPanel on both paths.
     */
    fun updateKeyboardLayout(isAfterDraw: Boolean) {
        if (isAfterDraw) {
            if (currentType == 0) {
                val sciFlowView = binding.sciPanel
                val itemWidth = sciItemWidth.toInt()
                // A zero width means the left column has not been laid out yet. Then the basic
                // flows are set straight to heightSmall plus the delta, with no animation.
                if (binding.sciLeftKey1.width == 0) {
                    topFlows.forEach {
                        it.visibility = GONE
                    }
                    basicFlows.forEach { view ->
                        view.setFlowLayout(
                            (heightSmall + getTextSizeDelta()).toInt(),
                            itemMargin
                        )
                    }
                } else {
                    // The basic panel and the scientific panel move down by heightSmall from their
                    // current y. The scientific panel's end action then hides the top rows and
                    // puts the panel back at its starting y.
                    val currentGroupY = binding.basicPanel.y
                    val groupYTarget = currentGroupY + heightSmall
                    binding.basicPanel.run {
                        clearAnimation()
                        animate()
                            .translationY(groupYTarget)
                            .setDuration(animationDuration)
                            .setInterpolator(interpolator)
                            .withEndAction(ExpandEndAction(this, groupYTarget, this@CalculatorKeyboardView))
                            .start()
                    }

                    val offset = heightSmall
                    val currentTopY = sciFlowView.y
                    val topYTarget = currentTopY + offset
                    sciFlowView.clearAnimation()
                    sciFlowView.animate()
                        .translationY(topYTarget)
                        .setDuration(animationDuration)
                        .setInterpolator(interpolator)
                        .withEndAction { collapseTopRow(sciFlowView, topYTarget, offset) }
                        .start()
                    // The AC text drops to the small size at once; the frames below grow it back
                    // to the captured maximum.
                    binding.acButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, acSmallTextSize)

                    // Runs t from 0 to 1 over the same 250 ms with the same interpolator, so the
                    // resizing keeps pace with the translations.
                    val basicAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = this@CalculatorKeyboardView.interpolator
                        duration = animationDuration
                    }
                    val expectedTextSize = acMaxTextSize - acSmallTextSize
                    basicAnim.addUpdateListener { anim ->
                        applySciOpenFrame(anim, itemWidth, expectedTextSize)
                    }
                    basicAnim.addListener(ZeroWidthAnimatorListener(this))
                    basicAnim.start()
                }

            } else {
                binding.sciPanel.visibility = VISIBLE
                populateSciButtons()
                val itemWidth = sciItemWidth.toInt()
                val sciFlowView = binding.sciPanel
                sciFlowView.showSciPanel(itemWidth)

            }
        } else {
            if (currentType == 0) {
                topFlows.forEach {
                    it.visibility = GONE
                }

                // Without animation the basic rows go straight to the large height at the normal
                // margin.
                basicFlows.forEach { view ->
                    view.setFlowLayout(heightLarge, itemMargin)
                }

                binding.displayLabel.text = binding.displayLabel.text

            } else {
                binding.sciPanel.visibility = VISIBLE

                populateSciButtons()
                val itemWidth = sciItemWidth.toInt()
                val sciFlowView = binding.sciPanel
                sciFlowView.showSciPanel(itemWidth)
            }
        }
    }

    private fun applySciOpenFrame(
        anim: ValueAnimator,
        itemWidth: Int,
        expectedTextSize: Float
    ) {
        // At t = 0.5, with itemWidth 208 and margin 8: the flow margin is 8 + 208 - 104 = 112, the
        // left keys sit at x = -104, and the rows are heightSmall plus half the delta.
        val t = anim.animatedValue as Float
        val heightDelta = getTextSizeDelta() * t
        val itemMarginAnim = itemWidth * t
        binding.acButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            acSmallTextSize + expectedTextSize * t
        )

        basicFlows.forEach {
            val height = (heightSmall + heightDelta).toInt()
            val marginStart = (itemMargin + itemWidth - itemMarginAnim).toInt()
            it.setFlowLayout(
                height,
                marginStart
            )
        }

        binding.sciLeftKey1.x = itemMarginAnim - itemWidth

        // The left column slides from x = 0 to x = -itemWidth, fully off the left edge.
        itemSciLefts.forEach {
            it.x = -itemMarginAnim
        }
    }

    private fun applySciCloseFrame(
        anim: ValueAnimator,
        itemWidth: Int,
        expectedTextSize: Float
    ) {
        val t = anim.animatedValue as Float
        val heightDelta = getTextSizeDelta() * t
        // Mirror of the open frame. Rows shrink from heightLarge to heightSmall, and with
        // itemWidth 208 and margin 8 the flow margin grows from 8 to 224 while the left keys move
        // from x = -208 to x = 8.
        val itemMarginAnim = (itemMargin + itemWidth) * t
        binding.acButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            acMaxTextSize - expectedTextSize * t
        )
        basicFlows.forEach {
            val height = (heightLarge - heightDelta).toInt()
            val marginStart = (itemMarginAnim + itemMargin).toInt()
            it.setFlowLayout(
                height,
                marginStart
            )
        }
        itemSciLefts.forEach {
            it.x = (itemMarginAnim - itemWidth)
        }
    }

    /**
     * offset equals the distance the panel was moved, so the subtraction returns it to the y it
     * had before the slide.
     */
    private fun collapseTopRow(
        sciFlowView: ConstraintLayout,
        topYTarget: Float,
        offset: Int
    ) {
        topFlows.forEach { it.visibility = GONE }
        sciFlowView.y = topYTarget - offset
    }

    private fun onKeyClick(view: View) {
        when (view.id) {
            R.id.toggle_mode -> {
                // Flips between variants 1 and 2 (from 0 it goes to 1) and remembers the choice
                // for the type switch.
                setTypeKeyboard(if (currentType == 1) 2 else 1)
                lastBasicType = currentType
                populateSciButtons()
            }

            else -> {
                val key = view.tag
                // Views without a String tag are ignored. A tag that is not an integer makes toInt
                // throw NumberFormatException.
                if (key is String) {
                    val index = key.toInt()
                    calcController?.onButtonPressed(CalcKeys.ALL_KEYS[index])
                }
            }
        }
    }

    private fun Flow.setFlowLayout(height: Int, marginStart: Int) {
        val layoutParam = layoutParams as ConstraintLayout.LayoutParams
        // Skips the reassignment when nothing changed, so animation frames with equal values do
        // not request a new layout.
        if (this.height == height && layoutParam.marginStart == marginStart) return
        layoutParam.height = height
        layoutParam.marginStart = marginStart
        layoutParams = layoutParam
    }

    fun populateSciButtons() {
        // Type 1 shows the unary operators; types 0 and 2 both show the inverse functions.
        val keys =
            if (1 == currentType) CalcKeys.UNARY_OPERATORS else CalcKeys.INVERSE_FUNCTIONS
        // The key id is stored as a String tag, which onKeyClick later parses back into a key list
        // index. Labels are parsed as HTML.
        sciButtons.forEachIndexed { index, button ->
            val key = keys[index]
            button.tag = key.id.toString()
            button.text = Html.fromHtml(key.label, 0)
        }
    }


    /**
     * The left keys start one column width off screen. Both panels are moved down and then animate
     * their translationY back to 0, while applySciCloseFrame resizes the rows in step.
     */
    private fun ConstraintLayout.showSciPanel(itemWidth: Int) {
        itemSciLefts.forEach {
            it.updateLayoutParams {
                width = itemWidth
            }
            it.x = -itemWidth.toFloat()
            it.isVisible = true
        }

        topFlows.forEach { it.isVisible = true }

        this.y += (heightSmall)
        clearAnimation()
        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(interpolator)
            .start()

        val mainView = binding.basicPanel
        mainView.clearAnimation()
        // The basic panel starts heightSmall minus one margin lower, so its offset differs from
        // the scientific panel's by itemMargin.
        mainView.y += (heightSmall - itemMargin)
        mainView.animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(interpolator)
            .withEndAction(NoOpEndAction())
            .start()

        // No interpolator is set here, unlike the hiding path, so the animator's default is used.
        val basicAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
        }
        val expectedTextSize = acMaxTextSize - acSmallTextSize
        basicAnim.addUpdateListener { anim ->
            applySciCloseFrame(anim, itemWidth, expectedTextSize)
        }
        basicAnim.addListener(ListenerCleanupAnimatorListener())

        basicAnim.start()
    }

    fun setCalculateListener(callback: () -> Unit) {
        // Before initialize the controller is null and the callback is not stored.
        calcController?.onResultReady = callback
    }

    fun setOnCalActionCallback(callback: CalActionCallback) {
        calActionCallback = callback
    }

    /** Puts a history entry into the expression: its expression (type 0) or its result (type 1). */
    fun updateExpression(expr: String, result: String, type: Int) {
        // The cursor is placed at the end of the new text, and the expression is re-evaluated at
        // once with evaluate(false).
        calcController?.let { cal ->
            cal.switchMode(1)
            val newExpr = if (type == 0) expr else ResultFormatter.cleanResult(result)
            cal.expression = newExpr
            EditTextUpdater.setExpression(cal.editText, newExpr, newExpr.length, null, cal.isSimpleMode, 4)
            cal.evaluate(false)
        }
    }

    companion object {
        /** The view's lazily made parts under the names the merged suppliers call. */
        @JvmStatic fun createBinding(view: CalculatorKeyboardView) = view.binding
        /**
         * Calling any of these forces the lazy values, which inflates the layout if it has not
         * been inflated yet.
         */
        @JvmStatic fun getSciFlows(view: CalculatorKeyboardView) = view.basicFlows
        @JvmStatic fun getOperatorButtons(view: CalculatorKeyboardView) = view.sciButtons
    }

    private class InputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {

            // Runs after every edit of processInput; text that is empty or only whitespace is
            // skipped.
            if (!s.isNullOrBlank()) {
                RateDialogHelper.checkRateEnabled()
            }
        }
    }
}
