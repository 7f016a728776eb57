/*
 * One click listener serves several unrelated targets, with the integer kind given at construction
 * choosing the branch. Each branch casts the stored target to the type that branch expects. A
 * target and kind that don't match fail with ClassCastException at click time, not when the
 * listener is built.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

import android.view.View;

import app.databinding.CalculatorLayoutBinding2;

import com.obrelor.calculatorapp.ui.discount.DiscountActivity;
import com.obrelor.calculatorapp.ui.loan.LoanActivity;
import com.obrelor.calculatorapp.view.InputView;
import com.obrelor.calculatorapp.view.date.DateEditTypeView;
import com.my.target.A_2;
import com.my.target.T_2;
import com.my.target.n_2;
import com.my.target.s0_2;

import strings.StringDecoder;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Held as Object and cast per branch, so its real type must agree with kind.
     */
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object targetRef = target;
        switch (kind) {
            // The lock listener is called with the view's current type, except when that type is
            // 2. For type 2 a click does nothing.
            case 0:
                DateEditTypeView view1 = (DateEditTypeView)targetRef;
                if (view1.getType() != 2) {
                    Function1<? super Integer, kotlin.Unit> lockListener = view1.lockListener;
                    if (lockListener != null) {
                        lockListener.invoke(view1.getType());
                    }
                }
                break;
            case 1:
                // The listener field may be null, and then the click is ignored.
                T_2.a_2 listener = ((n_2)targetRef).p;
                if (listener != null) {
                    ((A_2.b_2)listener).a(2);
                }
                break;
            case 2:
                ((s0_2)targetRef).g.a(1, v);
                break;
            case 3:
                // Focus moves to the third input before the keyboard is bound to it, so the
                // keyboard then targets the field that is focused.
                CalculatorLayoutBinding2 binding = (CalculatorLayoutBinding2)targetRef;
                InputView inputView4 = binding.inputThird;
                inputView4.requestFocus();
                StringDecoder.check("", "");
                binding.keyboard.bindInput(inputView4);
                break;
            // Any kind other than 0 to 3 lands here, so a wrong kind is read as the loan screen
            // and fails on the cast.
            default:
                LoanActivity activity = (LoanActivity)targetRef;
                // The mode flag is set before updateModeColors runs, so the colors are computed
                // from the new mode.
                activity.isPrimaryMode = true;
                activity.updateModeColors();
        }
    }
}
