/*
 * Shows a calculation result on one selectable line in two states: in process, using the normal
 * base size and colorInProcess, and done, using maxTextSize and colorDone. isNormalSize records
 * the state, so fitResultText starts fitting from the matching base size. setTextResult sorts each
 * result by the markers it contains, keeps the string it displays in htmlResult, and renders
 * marked results as HTML before fitting them. Plain results whose fitted size would drop below
 * TextSizeHelper.minTextSize are reformatted in scientific notation. Colors and sizes come from
 * lazy suppliers whose values the getters cast to Int or Float.
 */
package com.obrelor.calculatorapp.view.calc

import android.content.Context
import android.text.Editable
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.calc.BindingSupplier
import app.calc.DeferredAction
import app.calc.ResultActionModeCallback
import app.calc.ResultFormatter
import app.calc.SciButtonsInitializer
import app.calc.ViewBindingSupplier
import strings.StringDecoder
import app.support.NumberFormatHelper
import app.support.TextSizeHelper

class ResultTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    private val colorInProcessLazy = lazy(BindingSupplier(this, 1))
    private val colorInProcess: Int get() = colorInProcessLazy.value as Int

    private val colorDoneLazy = lazy(DeferredAction(this, 1))
    private val colorDone: Int get() = colorDoneLazy.value as Int

    private val maxTextSizeLazy =
        lazy(ViewBindingSupplier(this, 1))
    private val maxTextSize: Float get() = maxTextSizeLazy.value as Float

    var actionMode: ActionMode? = null

    private val normalTextSizeLazy =
        lazy(SciButtonsInitializer(this, 1))
    private val normalTextSize: Float get() = normalTextSizeLazy.value as Float

    /**
     * Holds the last displayed string: HTML markup for marked results, and the raw result
     * otherwise.
     */
    var htmlResult = ""
        private set

    /**
     * Set to true by setInProcess and false by setDone; it chooses the base size for
     * fitResultText.
     */
    var isNormalSize = true

    init {
        maxLines = 1
        setTextColor(colorInProcess)
        setTextIsSelectable(true)
        // Text selection uses ResultActionModeCallback for its action menu.
        customSelectionActionModeCallback = ResultActionModeCallback(this)
    }

    fun fitResultText(
        text: CharSequence?,
        errorFormat: Boolean
    ) {
        text?.let {
            try {
                val baseSize = if (isNormalSize) normalTextSize else maxTextSize

                val fittedSize = TextSizeHelper.fitTextSize(
                    text.toString(),
                    baseSize
                )

                // Only plain results (errorFormat true) that had to shrink below the minimum size
                // are reformatted; everything else just gets the fitted size.
                if (errorFormat && fittedSize != baseSize && fittedSize < TextSizeHelper.minTextSize) {
                    val newRes = try {
                        // The text is cleaned by NumberFormatHelper, parsed as a double and
                        // formatted in scientific notation; any parse failure shows
                        // ResultFormatter.errorText instead.
                        ResultFormatter.formatScientific(
                            NumberFormatHelper
                                .clean(text.toString())
                                .toDouble()
                                .toString()
                        )
                    } catch (e: Exception) {
                        ResultFormatter.errorText
                    }

                    if (text != newRes) {
                        // A different string goes back through setTextResult, so it is sorted and
                        // fitted again. The size is not set directly on this path.
                        setTextResult(newRes)
                    } else {
                        setText(text.toString())
                    }
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setInProcess() {
        // The size is refit from the normal base size for the text already shown, then the
        // in-process color is applied.
        isNormalSize = true

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            TextSizeHelper.fitTextSize(
                text.toString(),
                normalTextSize
            )
        )

        setTextColor(colorInProcess)
    }

    fun setDone() {
        // Switches to the maxTextSize base and the done color for the current text.
        isNormalSize = false

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            TextSizeHelper.fitTextSize(
                text.toString(),
                maxTextSize
            )
        )

        setTextColor(colorDone)
    }
    /**
     * Returns null when there is no text. Otherwise it gives the buffer as Editable, re-setting
     * the text as an EDITABLE buffer the first time it is not one.
     */
    val textFor: Editable? get() {
        val currentText = super.getText()
        return when {
            currentText == null -> null
            currentText is Editable -> currentText
            else -> {
                setText(currentText, TextView.BufferType.EDITABLE)
                super.getText() as Editable
            }
        }
    }

    fun setTextResult(result: String) {
        // Zero and error results are shown unchanged and skip fitting.
        if (ResultFormatter.isZeroOrError(result)) {
            htmlResult = result
            text = result
        } else if (result.contains(StringDecoder.decode("", ""))) {
            val split = result.split(StringDecoder.decode("", ""))
            // The result is only rendered when the marker splits it into exactly two parts; any
            // other count leaves the displayed text and htmlResult unchanged.
            if (split.size == 2) {
                htmlResult =
                    split[0] + StringDecoder.decode("", "") + split[1] +
                            StringDecoder.decode("", "")

                text = Html.fromHtml(htmlResult, Html.FROM_HTML_MODE_LEGACY)
                fitResultText(text, errorFormat = false)
            }
        } else if (result.contains(StringDecoder.decode("", "")) && result.contains(StringDecoder.decode("", "")) ) {
            var newResult = result
            // One marker is replaced first, and the result is then split so that its first two
            // parts can be wrapped in markup.
            newResult = newResult.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            val split = newResult.split(StringDecoder.decode("", ""))
            htmlResult = split[0] + StringDecoder.decode("", "") +
                        split[1] + StringDecoder.decode("", "")

            text = Html.fromHtml(htmlResult, Html.FROM_HTML_MODE_LEGACY)
            fitResultText(text, errorFormat = false)
        } else {
            htmlResult = result
            text = result
            // Plain results use errorFormat true, which allows the fallback to scientific
            // notation.
            fitResultText(htmlResult, errorFormat = true)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
