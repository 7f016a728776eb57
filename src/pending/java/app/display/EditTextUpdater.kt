package app.display

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.calc.CalProcessEditText

object EditTextUpdater {
    /**
     * Shows [text] in [editText] with the cursor at [cursor] (kept inside the text). [brackets],
     * when given, holds the indices of a bracket pair that is highlighted. [mask] is the default
     * mask the callers pass along; it changes nothing.
     */
    fun setExpression(
        editText: CalProcessEditText,
        text: String,
        cursor: Int,
        brackets: Array<Int>?,
        isSimpleMode: Boolean,
        mask: Int
    ) {
        val shown = SpannableString(text)
        if (brackets != null && editText.highlightEnabled) {
            val color = ContextCompat.getColor(editText.context, R.color.text_color_bold_mode)
            for (index in brackets) {
                if (index in text.indices) {
                    shown.setSpan(ForegroundColorSpan(color), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        editText.setIsBracketsHL(brackets != null)
        editText.setText(shown)
        editText.setSelection(cursor.coerceIn(0, text.length))
    }
}
