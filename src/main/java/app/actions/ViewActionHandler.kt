/*
 * Runs one of several screen, dialog or binding actions, picked by the kind fixed at construction,
 * on the stored receiver. Several kinds read the argument as a Boolean flag, an index or a pixel
 * offset, so the caller must pass the matching type or the cast throws. Kind 5 hands the write to
 * a coroutine, so invoke returns before saving ends, and kind 10 builds a text intent and opens a
 * chooser. Every branch returns Unit.
 */
package app.actions

import android.content.Intent
import android.view.View
import app.base.ui.ToggleGridDialog
import app.base2.ResultDialog
import app.calc.dialog.TransactionDetailDialog
import app.calc.ui.CalcInputDialog
import app.charts.HistoryListDialog
import app.databinding.KeyboardPanelBinding
import app.databinding.LoanBinding
import app.databinding.ActivityTipBinding as TipBinding
import app.loan.viewmodel.saveLoanResult
import app.loan.viewmodel.updateLoanResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder
import app.support.RateDialogHelper
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.test.DebugActivity
import com.zcy.pudding.b_2

/**
 * Callback shared by several screens and dialogs; [kind] selects the action that runs.
 */
class ViewActionHandler(
  val _this: Any,
  val kind: Int
) : (Any?) -> Any {
  override fun invoke(arg: Any?): Any {
    when (kind) {
      0 -> {
        // true hides the result layout and false shows it.
        val hidden = arg as Boolean
        val activity = _this as DateActivity
        if (hidden) {
          activity.binding.resultLayout.visibility = View.GONE
        } else {
          activity.binding.resultLayout.visibility = View.VISIBLE
        }
      }
      1 -> {
        (_this as DiscountActivity).onBackPressed()
      }
      2 -> {
        val dialog = _this as HistoryListDialog
        // The dialog's item handler runs before the dialog is dismissed.
        dialog.itemHandler.invoke()
        dialog.dismiss()
      }
      3 -> {
        val index = arg as Int
        val activity = _this as LoanActivity
        activity.selectedIndex = index
        // The options value must be an array whose element at the index is a String; index 2, for
        // example, shows the third entry.
        activity.binding.repaymentText.text = (activity.options.value as Array<*>)[index] as String
      }
      4 -> {
        val binding = _this as LoanBinding
        // An already collapsed keyboard is left alone and focus does not move.
        if (binding.keyboard.isExpanded) {
          binding.keyboard.collapse()
          binding.focusView.requestFocus()
        }
      }
      5 -> {
        val activity = _this as LoanResultActivity
        val loanResult = activity.loanResult
        // Nothing is saved while no loan result exists.
        if (loanResult != null) {
          // A new record (id 0) is saved, an existing one is updated
          if (activity.loanParams.id == 0L) {
            val viewModel = activity.viewModel
            // The write runs in viewModelScope on Dispatchers.IO, so it is cancelled if the view
            // model is cleared before it finishes.
            viewModel.viewModelScope.launch(Dispatchers.IO) { saveLoanResult(viewModel, loanResult) }
          } else {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) { updateLoanResult(viewModel, loanResult) }
          }
        }
      }
      6 -> {
        (_this as TransactionDetailDialog).dismiss()
      }
      7 -> {
        (_this as GeneralSettingsActivity).finish()
      }
      8 -> {
        val activity = _this as DebugActivity
        b_2.a.b(activity.getString(2131886818), activity)
      }
      // Scrolls by arg pixels from the current position, whereas kind 12 scrolls to an absolute
      // position.
      9 -> {
        (_this as TipBinding).scrollView.smoothScrollBy(0, arg as Int)
      }
      10 -> {
        val dialog = _this as ResultDialog
        dialog.dismiss()

        // The pending rate type is set to 1 as the dialog closes.
        RateDialogHelper.pendingRateType = 1

        val context = dialog.context
        // The four values are joined one per line in the order first, third, second, fourth.
        val content = "${dialog.binding.firstValueText.text}\n${dialog.binding.thirdValueText.text}\n" +
          "${dialog.binding.secondValueText.text}\n${dialog.binding.fourthValueText.text}"
        val intent = Intent()
        intent.action = StringDecoder.decode("", "")
        intent.putExtra(StringDecoder.decode("", ""), content)
        intent.type = StringDecoder.decode("", "")
        // The chooser lets the user pick the receiving app each time; its title is empty.
        context.startActivity(Intent.createChooser(intent, ""))
      }
      11 -> {
        (_this as ToggleGridDialog).dismiss()
      }
      // arg is the absolute vertical position to scroll to, in pixels.
      12 -> {
        (_this as KeyboardPanelBinding)
          .nestedScrollView
          .smoothScrollTo(0, arg as Int)
      }
      else -> {
        (_this as CalcInputDialog).dismiss()
      }
    }
    return Unit
  }
}
