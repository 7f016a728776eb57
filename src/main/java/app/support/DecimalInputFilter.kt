package app.support

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import strings.StringDecoder

/**
 * InputFilter that rejects input whose numeric value exceeds [maxValue] or whose
 * number of decimals exceeds [maxDecimals], and reports such conditions through the callbacks.
 */
class DecimalInputFilter(
        val maxValue: Double,
        val maxDecimals: Int,
        val onMaxReached: (() -> Any?)?,
        val onDecimalOverflow: (() -> Any?)?
) : InputFilter {
    /** If true, input exactly equal to maxValue is allowed. */
    val inclusiveMax = true

    constructor(
            maxValue: Double,
            onMaxReached: (() -> Any?)?
    ) : this(maxValue, 0, onMaxReached, null)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (TextUtils.isEmpty(source)) return null

        if (StringDecoder.decode("", "") == source.toString()) {
            return null
        }

        // Position of the first '.' in the current text
        var dotPos = -1
        val len = dest.length
        var bits = 0
        while (bits < len) {
            val c = dest[bits]
            if (c == '.') {
                dotPos = bits
                break
            }
            bits++
        }

        val digits = dest.toString()
        val prefix = digits.substring(0, dstart)
        val suffix = digits.substring(dstart)
        val newVal = prefix + source + suffix

        // Pasted text: check the decimals of the whole result
        if (source.length > 1) {
            var index = 0
            while (index < newVal.length) {
                if (newVal[index] == '.') {
                    dotPos = index
                    break
                }
                index++
            }

            if (dotPos >= 0 && newVal.length - 1 - dotPos > maxDecimals) {
                onDecimalOverflow?.invoke()
                return ""
            }
        }

        try {
            // Parse full result to ensure numeric range
            val resultVal = NumberFormatHelper.clean(newVal).toDouble()

            if (!(resultVal > maxValue) && (inclusiveMax || resultVal != maxValue)) {
                // If the caret is inside the fractional part, check fractional overflow:
                if (dotPos >= 0 && dotPos < dstart && len - dotPos > maxDecimals) {
                    onDecimalOverflow?.invoke()
                    return ""
                }
                return null
            }

            onMaxReached?.invoke()
            return ""
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
            return ""
        }
    }

}
