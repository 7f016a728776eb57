package app.charts

import android.app.Activity
import entity.HistoryEntity

/**
 * What a history list does with a picked row ([target]: the quick [HistoryListDialog] or the
 * history screen): type 3 (the swiped row's delete button) deletes the row, any other type shows
 * the row's actions in a [DeleteConfirmDialog].
 */
class ShowDialogHandler(val target: Any) : (Int, HistoryEntity) -> Unit {
    override fun invoke(type: Int, item: HistoryEntity) {
        if (type == 3) {
            HistoryItemAction(target).invoke(type, type, item, item.result)
            return
        }
        val context = if (target is HistoryListDialog) target.context else target as Activity
        val dialog = DeleteConfirmDialog(context, type, item, HistoryItemAction(target))
        if (target is HistoryListDialog) {
            target.confirmDialog = dialog
        } else {
            (target as com.obrelor.calculatorapp.ui.home.history.HistoryActivity).deleteDialog = dialog
        }
        dialog.show()
    }
}
