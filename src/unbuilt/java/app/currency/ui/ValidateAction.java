package app.currency.ui;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity;

import java.io.Serializable;

import adapters.BaseItemAdapter;
import app.base.ui.CategoryListDialog;
import app.base.ui.InputAdapter;
import app.charts.ItemEventHandler;
import strings.StringDecoder;
import data.CurrencyItem;
import data.RateItem;
import functions.NoArgFunction;
import app.base.BaseActivity;

public final class ValidateAction implements NoArgFunction {
    public final int kind;
    public final Serializable data;
    public final BaseItemAdapter owner;
    public final BaseViewHolder holder;

    public ValidateAction(Serializable serializable, BaseItemAdapter baseItemAdapter, BaseViewHolder baseViewHolder, int i) {
        this.kind = i;
        this.data = serializable;
        this.owner = baseItemAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CurrencyItem currencyItem = (CurrencyItem) this.data;
                if (currencyItem.amount.length() == 0) {
                    CurrencyInputAdapter currencyInputAdapter = (CurrencyInputAdapter) this.owner;
                    Context context = currencyInputAdapter.getContext();
                    StringDecoder.checkNotNull("", "");
                    new CurrencyPickerActivity((BaseActivity) context, currencyItem, new CurrencySelectHandler(currencyItem, this.holder, currencyInputAdapter)).show();
                }
                return Boolean.valueOf(currencyItem.amount.length() > 0);
            default:
                RateItem rateItem = (RateItem) this.data;
                if (rateItem.value == null) {
                    InputAdapter inputAdapter = (InputAdapter) this.owner;
                    Context context2 = inputAdapter.getContext();
                    BaseViewHolder baseViewHolder = this.holder;
                    String str = inputAdapter.title;
                    ItemEventHandler categoryListener = new ItemEventHandler(rateItem, baseViewHolder, inputAdapter, 1);
                    new CategoryListDialog(context2, str, rateItem, categoryListener).show();
                }
                return Boolean.valueOf(rateItem.value != null);
        }
    }
}
