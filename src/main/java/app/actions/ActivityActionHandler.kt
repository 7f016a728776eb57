/*
 * Runs one of several UI actions chosen by the integer kind fixed at construction, casting the
 * stored receiver to the screen or dialog that action expects. Only kind 6 returns a value of its
 * own, a string for the given element; every other branch acts on its receiver and returns Unit. A
 * kind paired with a receiver of the wrong type fails with a ClassCastException when invoke runs.
 */
package app.actions

import android.view.View
import app.calc.dialog.MonthPickerDialog
import app.calc.widget.SettingsItem
import app.charts.MessageDialog
import app.loan.action.LoanResultHandler
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.home.history.HistoryActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings

/**
 * Callback shared by several screens and dialogs; [kind] selects the action that runs.
 */
class ActivityActionHandler(
  val _this: Any,
  val kind: Int
) : (Any?) -> Any {
  override fun invoke(arg: Any?): Any {
    when (kind) {
      0 -> {
        (_this as DateActivity).openDatePicker()
      }
      1 -> {
        val dialog = _this as MessageDialog
        // The dialog's owner gets true as its result before the dialog closes.
        dialog.onResult.invoke(true)
        dialog.dismiss()
      }
      2 -> {
        val activity = _this as HistoryActivity
        // The shown list and the empty view are cleared first, then the view model is asked to
        // delete the stored entries.
        activity.historyAdapter.value.setList(null)
        val binding = activity.binding
        binding.emptyView.visibility = View.GONE
        val viewModel = activity.viewModel
        viewModel.deleteAll()
      }
      3 -> {
        val activity = _this as LoanResultActivity
        val action = LoanResultHandler(activity, 0)
        val title = activity.getString(2131886376)
        val message = activity.getString(2131886377)
        MessageDialog(activity, action, title, message).show()
      }
      4 -> {
        (_this as MonthPickerDialog).dismiss()
      }
      5 -> {
        val activity = _this as GeneralSettingsActivity
        val item = activity.binding.content.a(2131362228) as SettingsItem
        // The retry count is used directly as an index into the label array, so a count outside
        // its bounds throws here.
        item.subtitle = FormatPatterns.retryLabels[RemoteSettings.retryCount]
        // The changed item is written back under the same id so the settings content shows the new
        // subtitle.
        activity.binding.content.c(2131362228, item)
      }
      // Renders a collection element, marking a reference to the collection itself
      6 -> return if (arg === _this) "(this Collection)" else arg.toString()
      else -> {
        // Any kind not listed above expects a Boolean; a null or non-Boolean arg throws on this
        // cast.
        val visible = arg as Boolean
        val activity = _this as UnitConversionActivity
        activity.headerView.visibility = if (visible) View.VISIBLE else View.GONE
      }
    }
    return Unit
  }
}
