package app.charts

import databinding.DialogHistoryItemBinding

/** A button of a history row's [DeleteConfirmDialog]: hands the row on as [type], then closes the dialog. */
class OptionHandler(
    val dialog: DeleteConfirmDialog,
    val binding: DialogHistoryItemBinding,
    val type: Int
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        dialog.callback(type, dialog.mode, dialog.item, binding.tvContent.text.toString())
        dialog.dismiss()
    }
}
