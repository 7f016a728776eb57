package app.currency.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.CurrencyItem
import strings.StringDecoder
import evrato.EvraToModel
import remoteconfig2.RemoteSettings

class CurrencySelectHandler(val item: CurrencyItem, val holder: BaseViewHolder, val adapter: CurrencyInputAdapter) :
    (CurrencyItem) -> Unit {

    override fun invoke(p1: CurrencyItem) {
        val selectedItem = p1
        val adapterPosition: Int = holder.adapterPosition
        if (adapterPosition >= 0) {

            // Move the picked currency to the front of the recent list, keeping at most five entries
            val currencyCode = selectedItem.code
            val recentlyCurrencies = ArrayList<String>()
            recentlyCurrencies.addAll(
                RemoteSettings.stringList
            )
            val currentPicked = recentlyCurrencies.firstOrNull { it == currencyCode }
            if (currentPicked != null) {
                recentlyCurrencies.remove(currentPicked)
                recentlyCurrencies.add(0, currencyCode)
            } else {
                recentlyCurrencies.add(0, currencyCode)
            }
            if (recentlyCurrencies.size > 5) {
                recentlyCurrencies.removeAt(recentlyCurrencies.lastIndex)
            }
            val newListJon = recentlyCurrencies.joinToString(StringDecoder.decode("", ""))

            EvraToModel.saveSyncStringData(
                RemoteSettings,
                RemoteSettings.listKey(), newListJon
            )
            if (item.code == currencyCode) {
                return
            }
            val previous = adapter.items[adapter.selectedIndex]
            if (adapterPosition == adapter.selectedIndex) {
                selectedItem.amount = previous.amount
                adapter.items.removeAt(adapterPosition)
                adapter.items.add(adapterPosition, selectedItem)
                adapter.onValueChanged(holder, selectedItem)
            } else {
                adapter.updateFrom(exceptItem = selectedItem, destination = previous)
                adapter.items.removeAt(adapterPosition)
                adapter.items.add(adapterPosition, selectedItem)
            }

            adapter.notifyItemChanged(holder.adapterPosition)
            adapter.onChanged?.invoke()

        }
    }
}
