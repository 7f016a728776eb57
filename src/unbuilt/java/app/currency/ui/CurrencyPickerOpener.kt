package app.currency.ui

import android.view.View
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.CurrencyItem
import g.d_2

class CurrencyPickerOpener(val item: CurrencyItem, val holder: BaseViewHolder, val adapter: CurrencyInputAdapter) :
    (View) -> Unit {

    override fun invoke(p1: View): Unit {
        CurrencyPickerActivity(
            context = adapter.context as d_2,
            selected = item,
            handler = CurrencySelectHandler(item, holder, adapter)
        ).show()

    }
}
