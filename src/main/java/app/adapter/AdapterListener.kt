/*
 * The category is read from the picker's own typed adapter rather than from the click's adapter
 * argument. The dialog is closed first, and the unit screen then starts with the category's key as
 * an extra.
 */
package app.adapter

import android.content.Intent
import android.view.View
import app.base.ui.EnumPickerDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import strings.StringDecoder
import utils.UnitCategory

/** A tap on a category of the picker opens the unit screen for it. */
class AdapterListener(
    private val dialog: EnumPickerDialog,
    private val adapter: BaseQuickAdapter<UnitCategory, *>
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val category = this.adapter.getItem(position)
        // The context is taken from the dialog before dismiss, and the screen is started from it
        // afterwards.
        val context = dialog.context
        dialog.dismiss()
        context.startActivity(
            Intent(context, UnitConversionActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), category.key)
        )
    }
}
