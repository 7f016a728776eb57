/*
 * Keeps a currency row's focus state in sync with its adapter. Gaining focus marks the row as
 * selected, sets the shared keyboard type from the list size, and fills the input dialog header
 * with the item's flag and a code-plus-name label. Losing focus resets the selection to index 0.
 * In both cases the row's clear control is then shown only when focus was lost with empty input.
 */
package app.currency.ui;

import android.view.View;

import com.obrelor.calculatorapp.R;
import com.obrelor.calculatorapp.view.InputView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.common.CurrencyItemExtKt;
import app.calc.ui.CalcInputDialog;
import input.InputTextUtils;
import model.CurrencyItem;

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
        // This size bit is kept only when the list holds exactly two items, so the type is 34|64 =
        // 98 in that case and 34|128 = 162 otherwise; two items plus a footer count as 3 - 1 = 2
        // and still give 98.
        int sizeType = 64;
        CurrencyInputAdapter currencyInputAdapter = this.adapter;
        BaseViewHolder baseViewHolder = this.holder;
        if (hasFocus) {
            // The focused row's position becomes the selection that UpdateInputRunnable later
            // reads back through getSelectedIndex.
            currencyInputAdapter.setSelectedIndex(baseViewHolder.getAdapterPosition());
            int itemCount = currencyInputAdapter.getItemCount();
            boolean hasFooter = currencyInputAdapter.hasFooterLayout();
            int baseType = 34;
            // keyboard type depends on whether exactly two items are listed (footer excluded)
            if (itemCount - (hasFooter ? 1 : 0) != 2) {
                sizeType = 128;
            }
            currencyInputAdapter.getKeyBoard().setType(baseType | sizeType);
            CurrencyItem currencyItem = this.item;
            // The label joins the code and the name with one space, so code "EUR" and name "Euro"
            // give "EUR Euro".
            obj = CurrencyItemExtKt.getCode(currencyItem) + " " + currencyItem.getName();
            CalcInputDialog.Config.configure(CurrencyItemExtKt.flagDrawableResId(currencyItem), obj);
        } else {
            currencyInputAdapter.setSelectedIndex(0);
        }
        // The control is hidden while the row has focus; after focus loss it shows only when the
        // input text is empty, so a non-empty field keeps it hidden.
        boolean clearVisible = false;
        if (!hasFocus) {
            String textOf = InputTextUtils.getText(this.inputView);
            if (textOf.length() == 0) {
                clearVisible = true;
            }
        }
        baseViewHolder.setVisible(R.id.kb_clear_input, clearVisible);
    }
}
