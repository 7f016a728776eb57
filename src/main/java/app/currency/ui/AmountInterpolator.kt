package app.currency.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.CurrencyItem

/** The row's amount was set by the keypad: the other rows are converted from it. */
class AmountInterpolator(
    private val item: CurrencyItem,
    private val adapter: CurrencyInputAdapter,
    private val holder: BaseViewHolder,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        adapter.onValueChanged(holder, item)
        return true
    }
}
