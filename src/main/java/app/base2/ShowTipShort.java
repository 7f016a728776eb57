/*
 * Deferred callback that, when invoked, formats the stored tip amount with AdHelper.formatNumber,
 * inserts it into the activity's resu_tip string resource, and passes that text with the activity
 * to b on the shared b_2.a instance.
 */
package app.base2;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.ui.tip.TipActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import helpers.AdHelper;

import com.zcy.pudding.b_2;

public final class ShowTipShort implements Function0<Object> {
    public final TipActivity activity;
    public final double tipAmount;

    public ShowTipShort(TipActivity tipActivity, double d) {
        this.activity = tipActivity;
        this.tipAmount = d;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TipActivity tipActivity = this.activity;
        b_2 pudding = b_2.a;
        String string = tipActivity.getString(R.string.resu_tip, new Object[]{AdHelper.formatNumber(this.tipAmount)});
        pudding.b(string, this.activity);
        // Function0 must yield a value, so Unit.INSTANCE is returned even though the call only has
        // a side effect.
        return Unit.INSTANCE;
    }
}
