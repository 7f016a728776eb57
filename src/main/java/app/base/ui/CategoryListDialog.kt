/*
 * Shows a bottom-sheet list of rate items for one unit category and highlights the item that
 * matches the current selection. The category is resolved once, at construction, from the name
 * argument. A few fixed names map directly to specific UnitCategory entries; any other name is
 * matched against each category's key, with DEFAULT as the fallback. onCreate wires the close
 * icon, lays the rows out vertically with spacing, and gives a copy of the list to the inner
 * adapter. Each row passes the dialog, its selection state and its item to RateClickListener.
 */
package app.base.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.calc.ui.ListSpacingDecoration
import app.charts.ItemEventHandler
import app.databinding.FramedListBinding
import app.dialog.BaseSheetDialog
import model.RateItem
import utils.UnitCategory
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.roundview.DJRoundConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import strings.StringDecoder

class CategoryListDialog(context: Context, name: String, var selected: RateItem?, val listener: ItemEventHandler) : BaseSheetDialog(context) {
    private val binding by lazy { FramedListBinding.inflate(layoutInflater) }
    /**
     * Evaluated during construction, so the list stays fixed for the dialog's lifetime; only the
     * row highlighting reads selected again, on each bind.
     */
    val items: List<RateItem> = when (name) {
        StringDecoder.decode("", "") -> UnitCategory.SECOND.units()
        StringDecoder.decode("", "") -> UnitCategory.FOURTH.units()
        StringDecoder.decode("", "") -> UnitCategory.THIRD.units()
        StringDecoder.decode("", "") -> UnitCategory.FIRST.units()
        StringDecoder.decode("", "") -> UnitCategory.FIFTH.units()
        else -> (UnitCategory.values().firstOrNull { it.key == name } ?: UnitCategory.DEFAULT).units()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StringDecoder.setClickAction(binding.icon) { dismiss() }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CategoryListDialog.context)
            val spacingSide = this@CategoryListDialog.context.resources.getDimensionPixelSize(R.dimen._10sdp)
            val spacingTB = this@CategoryListDialog.context.resources.getDimensionPixelSize(R.dimen._10sdp)
            addItemDecoration(ListSpacingDecoration().apply {
                startPadding = 0
                topPadding = 0
                endPadding = 0
                // Only the bottom edge and the gap between items get space; the start, top and end
                // edges stay flush.
                bottomPadding = spacingTB
                itemSpacing = spacingSide
            })
            adapter = ItemAdapter(items.toMutableList())
        }
    }

    inner class ItemAdapter(data: MutableList<RateItem>) : BaseQuickAdapter<RateItem, BaseViewHolder>(R.layout.holder_item_rate, data) {
        override fun convert(holder: BaseViewHolder, item: RateItem) {
            // items without a title resource are left unbound
            item.titleRes?.let {
                val title = item.name
                // The first text id gets the item's name and the second gets the string resolved
                // from titleRes.
                holder.setText(2131362781, title)
                holder.setText(2131362743, context.getString(it))
                // Selection is matched by name, not by identity, so when selected is null no row
                // is highlighted.
                val isSelected = (title == selected?.name)
                holder.getView<View>(R.id.active_dot).setVisibility(if (isSelected) View.VISIBLE else View.GONE)

                // Both branches set the background and both text colors, because recycled rows
                // keep whatever style the previous item left on them.
                if (isSelected) {
                    holder.getView<DJRoundConstraintLayout>(R.id.rccView).roundDelegate.setBackgroundColor(Color.WHITE)
                    holder.setTextColor(2131362781, Color.BLACK).setTextColor(2131362743, Color.BLACK)
                } else {
                    holder.getView<DJRoundConstraintLayout>(R.id.rccView).roundDelegate.setBackgroundColor(Color.BLACK)
                    holder.setTextColor(2131362781, Color.WHITE).setTextColor(2131362743, Color.WHITE)
                }

                holder.itemView.setOnClickListener(RateClickListener(this@CategoryListDialog, isSelected, item))
            }
        }
    }

}
