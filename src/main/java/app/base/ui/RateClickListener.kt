package app.base.ui

import android.view.View
import model.RateItem

/** A tap on a unit of the list hands it to the dialog's listener, then closes the dialog. */
class RateClickListener(
    private val dialog: CategoryListDialog,
    private val isSelected: Boolean,
    private val item: RateItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!isSelected) dialog.listener(item)
        dialog.dismiss()
    }
}
