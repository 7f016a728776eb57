/*
 * Supplies a fixed set of four home-screen entries to a list and binds each to a card. The
 * constructor stores a context, a selection callback and a height provider, then loads the entries
 * with ids 0 to 3. For each row, convert sizes the card from the provider and tints it with the
 * item's color. It then attaches a click listener built from this adapter and the item, and fills
 * the text and image views.
 */
package com.obrelor.calculatorapp.ui.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import calculator.converter.conversioncalculator.calculatorapp.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import feature.calc.app.home.item.HomeItem;
import feature.calc.app.home.item.ItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import l.m.c;

public final class FucItemAdapter extends BaseQuickAdapter {
    /**
     * Read again on every bind, so rows pick up a new height whenever they are rebound.
     */
    public final Function0<Float> itemHeightProvider;
    public final Context appContext;
    public final Function1<HomeItem, Unit> onSelected;

    public FucItemAdapter(Context context, Function1<? super HomeItem, Unit> onSelected, Function0<Float> onGetItemHeight) {
        // Every row inflates the same item_fuc layout, so all four entries share one view shape.
        super(R.layout.item_fuc);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        Intrinsics.checkNotNullParameter(onGetItemHeight, "onGetItemHeight");
        this.appContext = context;
        this.onSelected = (Function1<HomeItem, Unit>) onSelected;
        this.itemHeightProvider = onGetItemHeight;
        // The four entries are set once here; nothing in this class adds to or replaces them
        // later.
        setNewData(c.h(new HomeItem[]{new HomeItem(0, R.string.edit_profile_units, R.string.converter, R.drawable.ic_all_units_home, R.color.color_ff7d00), new HomeItem(1, R.string.currency, R.string.converter, R.drawable.ic_icon_currency, R.color.color_ff2828), new HomeItem(2, R.string.discount, R.string.calculator, R.drawable.ic_icon_discount, R.color.color_339790), new HomeItem(3, R.string.calculator_tip, R.string.calculator, R.drawable.ic_icon_converter_loan, R.color.color_2256ff)}));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The override only adds the non-null check on the parent's result before returning it.
        BaseViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        Intrinsics.checkNotNullExpressionValue(holder, "super.onCreateViewHolder(parent, viewType)");
        return holder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        HomeItem homeItem = (HomeItem) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(homeItem, "item");
        CardView cardView = (CardView) baseViewHolder.getView(R.id.card_view);
        float floatValue = this.itemHeightProvider.invoke().floatValue();
        // The cast truncates toward zero, so a provider value of 240.7 sets a height of 240
        // pixels.
        cardView.getLayoutParams().height = (int) floatValue;
        // colorRes holds a resource id, so it is resolved to an actual color through the stored
        // context.
        cardView.setCardBackgroundColor(ContextCompat.getColor(this.appContext, homeItem.colorRes));
        // Attach the item's click listener with a 600 ms interval
        d.s.a.d(cardView, 600L, new ItemClickListener(this, homeItem));
        baseViewHolder.setText(R.id.tv_title, homeItem.titleRes);
        baseViewHolder.setText(R.id.tv_sub_title, homeItem.subtitleRes);
        // The item's single icon fills both the background image and the foreground icon.
        baseViewHolder.setImageResource(R.id.iv_bg, homeItem.iconRes);
        baseViewHolder.setImageResource(R.id.iv_icon, homeItem.iconRes);
    }
}
