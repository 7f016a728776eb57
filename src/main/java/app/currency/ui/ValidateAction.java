/*
 * Checks that a row has a code, opening a chooser when it does not, and returns whether the code
 * is set. Kind 0 treats the data as a currency item owned by a CurrencyInputAdapter; an empty code
 * opens a currency picker whose handler receives the item, holder and adapter. Any other kind
 * treats the data as a rate item owned by an InputAdapter; a null code opens a category list
 * dialog titled with the adapter's label.
 */
package app.currency.ui;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity;

import java.io.Serializable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.base.ui.CategoryListDialog;
import app.base.ui.InputAdapter;
import app.charts.ItemEventHandler;
import androidx.appcompat.app.AppCompatActivity;

import app.common.CurrencyItemExtKt;
import kotlin.jvm.functions.Function0;
import model.CurrencyItem;
import model.RateItem;

public final class ValidateAction implements Function0<Boolean> {
    /**
     * This selects the branch in invoke. Data and owner must have the types that branch expects,
     * because both are cast without checks and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Serializable data;
    public final BaseQuickAdapter<?, ?> owner;
    public final BaseViewHolder holder;

    public ValidateAction(Serializable serializable, BaseQuickAdapter<?, ?> baseItemAdapter, BaseViewHolder baseViewHolder, int i) {
        this.kind = i;
        this.data = serializable;
        this.owner = baseItemAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public final Boolean invoke() {
        switch (this.kind) {
            case 0:
                CurrencyItem currencyItem = (CurrencyItem) this.data;
                if (CurrencyItemExtKt.getCode(currencyItem).length() == 0) {
                    CurrencyInputAdapter currencyInputAdapter = (CurrencyInputAdapter) this.owner;
                    Context context = currencyInputAdapter.getContext();
                    // The adapter's context must be an AppCompatActivity for this cast to succeed.
                    new CurrencyPickerActivity((AppCompatActivity) context, currencyItem, new CurrencySelectHandler(currencyItem, this.holder, currencyInputAdapter)).show();
                }
                // The code is read again after the picker call, so the method returns false when
                // the code is still empty at that point.
                return Boolean.valueOf(CurrencyItemExtKt.getCode(currencyItem).length() > 0);
            default:
                RateItem rateItem = (RateItem) this.data;
                if (rateItem.getCode() == null) {
                    InputAdapter inputAdapter = (InputAdapter) this.owner;
                    Context context2 = inputAdapter.getContext();
                    BaseViewHolder baseViewHolder = this.holder;
                    String str = inputAdapter.getLabel();
                    ItemEventHandler categoryListener = new ItemEventHandler(rateItem, baseViewHolder, inputAdapter, 1);
                    new CategoryListDialog(context2, str, rateItem, categoryListener).show();
                }
                // For rate items, validity means a non-null code; an empty but non-null code
                // counts as valid here.
                return Boolean.valueOf(rateItem.getCode() != null);
        }
    }
}
