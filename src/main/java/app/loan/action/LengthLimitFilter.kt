/*
 * Limits an input field to 16 characters by trimming each edit that would exceed the limit. When
 * the field is already full, it passes a formatted resource string and the activity to b_2.a.c and
 * rejects the edit.
 */
package app.loan.action

import android.text.InputFilter
import android.text.Spanned
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.zcy.pudding.b_2

public class LengthLimitFilter(activity: LoanActivity) : InputFilter {

    private val activity: LoanActivity

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        // This is the length that survives the edit: a 14-character dest with dstart 10 and dend
        // 12 keeps 12 characters, which leaves a remaining of 4.
        val oldLength: Int = dest!!.length - (dend - dstart)
        val remaining: Int = 16 - oldLength
        if (remaining <= 0) {
            b_2.a.c(activity.getString(2131886396, StringDecoder.decode("ezI=", "hhLexwhN")), activity)
            return ""
        }
        if (remaining >= end - start) {
            // Returning null accepts the source text unchanged.
            return null
        }
        var end2 = start + remaining
        // If the cut would split a surrogate pair, one more character is dropped; if that leaves
        // nothing, the edit becomes empty.
        if (source!!.get(end2 - 1).isHighSurrogate() && --end2 == start) {
            return ""
        }
        return source.subSequence(start, end2)
    }

    init {
        this.activity = activity
    }
}
