/*
 * Changes how many currency rows the screen shows. Kind 0 takes the new count as an Int, grows or
 * shrinks the activity's selectedItems list and notifies the adapter. It then updates the count
 * text and keyboard type, saves the selection and refreshes the summary. Any other kind opens
 * ToggleGridDialog with the current count and a kind-0 handler as its callback.
 */
package app.currency.ui

import android.view.View
import model.CurrencyItem
import app.base.ui.ToggleGridDialog
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.view.InputView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CountChangeHandler(private val activity: CurrencyConversionActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val i = activity

        when (kind) {
            0 -> {
                // p1 must be an Int here, or the cast fails; an unchanged count does nothing.
                val q = p1 as Int
                val list = i.selectedItems
                if (q != list.size) {
                    i.binding.tvCount.setText(q.toString())
                    val oldSize = list.size
                    if (q > oldSize) {
                        // Appends q - oldSize blank items: going from 2 to 5 adds three and
                        // reports 3 rows inserted at position 2.
                        for (k in q downTo oldSize + 1) {
                            list.add(CurrencyItem())
                        }
                        i.adapter.notifyItemRangeInserted(oldSize, q - oldSize)
                        // Row 0 is rebound because the adapter shows the swap icon on it only when
                        // there are exactly two rows.
                        i.adapter.notifyItemChanged(0)
                    } else {
                        val adapter = i.adapter
                        val n = oldSize - q
                        if (n > 0) {
                            val count = adapter.data.size
                            // Rows about to be removed lose focus first and the keyboard is
                            // hidden, so focus isn't left on a removed view; with four items,
                            // shrinking to 2 checks positions 2 and 3.
                            for (k in count - n until count) {
                                val holder = adapter.recyclerView.findViewHolderForAdapterPosition(k) as? BaseViewHolder
                                if (holder != null) {
                                    val view: View? = holder.getView<InputView>(R.id.inputText)
                                    if (view != null && view.isFocused) {
                                        view.clearFocus()
                                        adapter.keyBoard.hide()
                                    }
                                }
                            }
                        }
                        // Removes from the end, notifying from the highest position down: going
                        // from 4 to 2 removes position 3, then 2.
                        for (k in oldSize - 1 downTo q) {
                            list.removeAt(list.lastIndex)
                            i.adapter.notifyItemRemoved(k)
                        }
                        i.adapter.notifyItemChanged(0)
                    }
                    i.binding.keyboard.setType((if (list.size == 2) 64 else 128) or 0x22)
                    i.saveSelection()
                    i.updateSummary()
                }
                return
            }
            else -> {
                // 点击数量布局，弹出数量选择
                ToggleGridDialog(i, 1, i.selectedItems.size, CountChangeHandler(i, 0)).show()
                return
            }
        }
    }
}
