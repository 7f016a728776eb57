/*
 * Pushes a status name into an input view, then re-runs the adapter's value handling for the
 * currently selected row, and reopens the keyboard only when the source status has started.
 */
package app.currency.ui;

import com.obrelor.calculatorapp.view.InputView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model.TaggedStatus;

public final class UpdateInputRunnable implements Runnable {
    public final CurrencyInputAdapter adapter;

    public final InputView inputView;

    public final BaseViewHolder holder;

    public final TaggedStatus feeRate;

    public final TaggedStatus source;

    public UpdateInputRunnable(InputView inputView, TaggedStatus feeRate, CurrencyInputAdapter adapter, BaseViewHolder holder, TaggedStatus source) {
        this.inputView = inputView;
        this.feeRate = feeRate;
        this.adapter = adapter;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public final void run() {
        String str = feeRate.getName();
        // A null name is shown as empty text rather than passed on to the view.
        if (str == null) {
            str = "";
        }
        int initialValue = InputView.initialValue;
        inputView.setDisplayText(-1, str);
        CurrencyInputAdapter currencyInputAdapter = this.adapter;
        // This reads the row at the adapter's selected index, which CurrencyFocusListener sets on
        // each focus change; an index outside the data list makes get throw.
        currencyInputAdapter.onValueChanged(this.holder, currencyInputAdapter.getData().get(currencyInputAdapter.getSelectedIndex()));
        if (source.getStarted()) {
            inputView.openKeyboardForInput(source);
        }
    }
}
