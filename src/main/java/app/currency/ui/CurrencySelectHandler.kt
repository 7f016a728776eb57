/*
 * Receives the currency picked for one row. It records that code in the recent-currency list kept
 * in RemoteSettings, then puts the picked item into the adapter's data at the holder's position
 * and refreshes that row.
 */
package app.currency.ui

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import model.CurrencyItem
import strings.StringDecoder
import remoteconfig2.RemoteSettings

class CurrencySelectHandler(val item: CurrencyItem, val holder: BaseViewHolder, val adapter: CurrencyInputAdapter) :
    (CurrencyItem) -> Unit {

    override fun invoke(p1: CurrencyItem) {
        val selectedItem = p1
        val adapterPosition: Int = holder.adapterPosition
        // A negative position means the holder is not bound to a row; then neither the recent list
        // nor the adapter data is touched.
        if (adapterPosition >= 0) {

            // Move the picked currency to the front of the recent list, keeping at most five entries
            val currencyCode = selectedItem.code
            val recentlyCurrencies = ArrayList<String>()
            recentlyCurrencies.addAll(
                RemoteSettings.stringList
            )
            // Example: with A,B,C,D,E stored, picking C gives C,A,B,D,E; picking F instead gives
            // F,A,B,C,D,E, and the size check below drops E.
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

            RemoteSettings.run {
                RemoteSettings.saveSyncStringData(RemoteSettings.listKey, newListJon)
            }
            // Picking the row's own currency stops once the recent list is saved, leaving the
            // adapter data unchanged.
            if (item.code == currencyCode) {
                return
            }
            // The selected row's item is read before this row is replaced, so it still holds the
            // amount the user entered.
            val previous = adapter.data[adapter.selectedIndex]
            // If this row is the selected one, the new currency inherits its amount and
            // onValueChanged runs for it; otherwise updateFrom gets the new and selected items
            // before the row is replaced.
            if (adapterPosition == adapter.selectedIndex) {
                selectedItem.value = previous.value
                adapter.data.removeAt(adapterPosition)
                adapter.data.add(adapterPosition, selectedItem)
                adapter.onValueChanged(holder, selectedItem)
            } else {
                adapter.updateFrom(item1 = selectedItem, item2 = previous)
                adapter.data.removeAt(adapterPosition)
                adapter.data.add(adapterPosition, selectedItem)
            }

            adapter.notifyItemChanged(holder.adapterPosition)
            adapter.onChanged?.invoke()

        }
    }
}
