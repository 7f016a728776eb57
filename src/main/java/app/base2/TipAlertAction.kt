/*
 * When invoked, mode 0 formats one string resource through String.format, other modes another
 * through getString, and hand the text and activity to b_2.a.c.
 */
package app.base2

import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.zcy.pudding.b_2
import strings.StringDecoder

class TipAlertAction(val mode: Int, val activity: TipActivity) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> b_2.a.c(String.format(activity.getString(2131886392), StringDecoder.decode("", "")), activity)
            else -> b_2.a.c(activity.getString(2131886830, StringDecoder.decode("", "")), activity)
        }
    }
}
