package app.currency.ui;

import android.view.View;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.InputView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.calc.ui.CalcInputDialog;
import strings.StringDecoder;
import data.CurrencyItem;
import viewutil.InputTextUtils;

public final class CurrencyFocusListener implements View.OnFocusChangeListener {
    public final CurrencyInputAdapter adapter;
    public final BaseViewHolder holder;
    public final InputView inputView;
    public final CurrencyItem item;

    public CurrencyFocusListener(CurrencyItem item, InputView inputView, BaseViewHolder baseViewHolder, CurrencyInputAdapter currencyInputAdapter) {
        this.adapter = currencyInputAdapter;
        this.holder = baseViewHolder;
        this.item = item;
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        String obj;
        int sizeType = 64;
        CurrencyInputAdapter currencyInputAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;
        if (hasFocus) {
            currencyInputAdapter.selectedIndex = baseViewHolder.getAdapterPosition();
            int itemCount = currencyInputAdapter.getItemCount();
            boolean hasFooter = currencyInputAdapter.hasFooter();
            int baseType = 34;
            // keyboard type depends on whether exactly two items are listed (footer excluded)
            if (itemCount - (hasFooter ? 1 : 0) != 2) {
                sizeType = 128;
            }
            currencyInputAdapter.keyBoard.setType(baseType | sizeType);
            CurrencyItem currencyItem = this.item;
            obj = StringDecoder.decode(currencyItem) + " " + currencyItem.amount;
            String str = CalcInputDialog.pendingTitle;
            CalcInputDialog.Config.configure(StringDecoder.decodeKey(currencyItem), obj);
        } else {
            currencyInputAdapter.selectedIndex = 0;
        }
        boolean clearVisible = false;
        if (!hasFocus) {
            String textOf = InputTextUtils.textOf(this.inputView);
            if (textOf.length() == 0) {
                clearVisible = true;
            }
        }
        baseViewHolder.setVisible(R.id.kb_clear_input, clearVisible);
    }
}
