/*
 * Function object whose invoke does one of two jobs for a currency conversion activity, chosen by
 * the kind passed in: kind 0 builds a new CurrencyInputAdapter bound to the activity's number
 * keyboard, and any other kind closes the activity.
 */
package app.currency.ui;

import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity;
import com.obrelor.calculatorapp.view.NumberKeyBoard;

import strings.StringDecoder;
import functions.NoArgFunction;
import util.core.UnitValue;

public final class ActivityAction implements NoArgFunction {
    public final int kind;
    public final CurrencyConversionActivity activity;

    public ActivityAction(CurrencyConversionActivity currencyConversionActivity, int i) {
        this.kind = i;
        this.activity = currencyConversionActivity;
    }

    @Override
    public final Object invoke() {
        CurrencyConversionActivity currencyConversionActivity = this.activity;
        switch (this.kind) {
            case 0:
                // static read kept for class initialization
                int clinit = CurrencyConversionActivity.$r8$clinit;
                NumberKeyBoard keyBoard = currencyConversionActivity.getBinding().numberKeyBoard;
                StringDecoder.checkNotNull("", "");
                // Each call returns a fresh adapter that takes the keyboard from the activity's
                // binding, so the binding must already be set up.
                return new CurrencyInputAdapter(keyBoard);
            default:
                currencyConversionActivity.finish();
                // The shared unit instance is returned because closing the activity yields no
                // value.
                return UnitValue.INSTANCE;
        }
    }
}
