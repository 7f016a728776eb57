/*
 * Presents every UnitCategory as a cell in a three-column grid inside a bottom sheet, each cell
 * showing an icon and the category's title. Spacing between cells and at the sides comes from
 * three dimension resources applied through GridSpacingDecoration. Taps on a cell go to
 * AdapterListener, which receives both the dialog and the adapter. The close image dismisses the
 * sheet.
 */
package app.base.ui

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.AdapterListener
import app.calc.ui.GridSpacingDecoration
import app.dialog.BaseSheetDialog
import app.databinding.ConstraintListBinding
import utils.UnitCategory
import strings.StringDecoder
import com.obrelor.calculatorapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EnumPickerDialog(activity: Activity) : BaseSheetDialog(activity) {
    private val binding by lazy { ConstraintListBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StringDecoder.setClickListener(binding.imageView) { dismiss() }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@EnumPickerDialog.context, 3)
            val spacingSide = this@EnumPickerDialog.context.resources.getDimensionPixelSize(2131165853)
            val spacingTB = this@EnumPickerDialog.context.resources.getDimensionPixelSize(2131165790)
            val marginSide = this@EnumPickerDialog.context.resources.getDimensionPixelSize(2131165796)
            addItemDecoration(GridSpacingDecoration().apply {
                verticalSpacing = spacingTB
                sideMargin = marginSide
                horizontalSpacing = spacingSide
            })
            // Cells follow the enum's declaration order, and the icon lookup in convert relies on
            // that same order.
            val adapter = EnumAdapter(R.layout.item_list_enums, UnitCategory.values().toMutableList())
            adapter.setOnItemClickListener(AdapterListener(this@EnumPickerDialog, adapter))
            this.adapter = adapter

        }
    }

    inner class EnumAdapter(layoutResId: Int, data: MutableList<UnitCategory>) : BaseQuickAdapter<UnitCategory, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: UnitCategory) {
            holder.setImageResource(
                R.id.iv_emoji,
                // icon drawable per entry, in declaration order
                when (item.ordinal) {
                    0 -> 2131230912
                    1 -> 2131230911
                    2 -> 2131230909
                    3 -> 2131230914
                    4 -> 2131230913
                    5 -> 2131230910
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            holder.setText(R.id.tv_title, item.title)
        }
    }
}
