/*
 * Click callback for a currency row: invoking it opens CurrencyPickerActivity over the adapter's
 * context, cast to AppCompatActivity, with this row's item preselected and a CurrencySelectHandler
 * to receive the chosen currency.
 */
package app.currency.ui

import android.view.View
import com.obrelor.calculatorapp.ui.currency.CurrencyPickerActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.CurrencyItem
import androidx.appcompat.app.AppCompatActivity

class CurrencyPickerOpener(val item: CurrencyItem, val holder: BaseViewHolder, val adapter: CurrencyInputAdapter) :
    (View) -> Unit {

    override fun invoke(p1: View): Unit {
        CurrencyPickerActivity(
            activity = adapter.context as AppCompatActivity,
            selectedCurrency = item,
            source = CurrencySelectHandler(item, holder, adapter)
        ).show()

    }
}
