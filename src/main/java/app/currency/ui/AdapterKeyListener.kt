package app.currency.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A key typed in a row: when the row is the base, the other rows are converted again. */
class AdapterKeyListener(
    private val kind: Int,
    private val adapter: CurrencyInputAdapter,
    private val holder: BaseViewHolder,
) : (String) -> Unit {
    override fun invoke(key: String) {
        val position = holder.adapterPosition
        if (position >= 0 && position == adapter.selectedIndex) {
            adapter.onValueChanged(holder, adapter.data[position])
        }
    }
}
