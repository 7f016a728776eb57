/*
 * Acts as one function object that runs one of several UI actions against `target`, with the
 * action picked by the `kind` fixed at construction. Each call casts `target` and the incoming
 * `value` to the types its branch expects, so a mismatched pair fails with a ClassCastException.
 * Kind 0 returns a Boolean used to decide whether a regex match is kept. Every other branch,
 * including its early exits, returns Unit. Any kind outside 0 to 15 falls through to the
 * typed-text branch at the end.
 */
package app.trig

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.cards.CardItem
import app.cards.CardListFragment
import com.obrelor.calculatorapp.ui.currency.CurrencyConversionActivity
import com.obrelor.calculatorapp.ui.date.DateActivity
import com.obrelor.calculatorapp.ui.date.DateHistoryActivity
import com.obrelor.calculatorapp.ui.discount.DiscountActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.settings.remove_ad.RemoveAdActivity
import com.obrelor.calculatorapp.ui.test.DebugActivity
import com.obrelor.calculatorapp.ui.tip.TipActivity
import com.obrelor.calculatorapp.ui.unit.UnitConversionActivity
import com.obrelor.calculatorapp.view.InputView
import com.obrelor.calculatorapp.view.calc.SimpleKeyboardView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.charts.DeleteConfirmDialog
import app.charts.MessageDialog
import helpers.AdHelper
import input.InputTextUtils
import app.calc.keys.CalcKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.AppLocale
import model.RateItem
import model.ShareInfo
import app.calc.eval.Numerics
import app.calc.widget.SettingsItem as TextSettingsItem
import app.base2.ResultDialog
import strings.StringDecoder
import app.base.ui.EnumPickerDialog
import app.base.ui.ToggleGridDialog
import date.viewmodel.deleteAllDatesCoroutine
import java.text.SimpleDateFormat
import java.util.Date

// Runs one of several callbacks, selected by `kind`, against `target`.
class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // A match is kept unless the character just before it is 'a'.
                val m = value as MatchResult
                // For a match starting at 2 in "bab", the character at 1 is 'a', so the match is
                // dropped. A match at 0 has no character before it and is always kept.
                return if (m.range.first == 0) true else (target as String)[m.range.first - 1] != 'a'
            }
            1 -> {
                // Forwards a key press to the keyboard's listener.
                val view = value as AppCompatTextView
                val btn = target as SimpleKeyboardView
                val id = view.tag as? String ?: return Unit
                // The view's tag holds a decimal index into CalcKeys.ALL_KEYS. A non-numeric tag
                // throws NumberFormatException and an out-of-range index throws an index
                // exception. A missing tag or a keyboard without input ends the call quietly.
                val index = id.toInt()
                val calc = btn.input ?: return Unit
                calc.onButtonPressed(CalcKeys.ALL_KEYS[index])
            }
            2 -> {
                val thisActivity = target as DateActivity
                thisActivity.updateResult()
            }
            3 -> {
                // Deletes the whole history and empties the list.
                val thisActivity = target as DateHistoryActivity
                val viewModel = thisActivity.viewModel
                // Deletion runs on the IO dispatcher in the view model's scope, so the list below
                // is cleared without waiting for the deletion to finish.
                viewModel.viewModelScope.launch(Dispatchers.IO) { deleteAllDatesCoroutine(viewModel) }
                val adapter = thisActivity.adapter
                adapter.data.clear()
                adapter.setList(null)
                // 8 is View.GONE, so iconSecond is hidden once the list is empty.
                thisActivity.binding.iconSecond.visibility = 8
            }
            4 -> {
                val card = value as CardItem
                val fragment = target as CardListFragment
                // Indices 0 to 5 each open one screen or dialog, and any other index does nothing.
                when (card.index) {
                    0 -> EnumPickerDialog(fragment.requireActivity()).show()
                    1 -> AdHelper.startActivity(fragment.requireActivity(), CurrencyConversionActivity::class.java)
                    2 -> AdHelper.startActivity(fragment.requireActivity(), DiscountActivity::class.java)
                    3 -> AdHelper.startActivity(fragment.requireActivity(), TipActivity::class.java)
                    4 -> AdHelper.startActivity(fragment.requireActivity(), LoanActivity::class.java)
                    5 -> AdHelper.startActivity(fragment.requireActivity(), DateActivity::class.java)
                }
            }
            5 -> {
                val thiz = target as MessageDialog
                thiz.dismiss()
            }
            6 -> {
                val thiz = target as DeleteConfirmDialog
                thiz.dismiss()
            }
            7 -> {
                val millis = value as Long
                val activity = target as LoanActivity
                // The raw millisecond value is stored on the activity, and the text shows it
                // formatted in the app's current locale.
                activity.dateMillis = millis
                activity.binding.dateText.text = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.currentLocale).format(Date(millis))
            }
            8 -> {
                val thisActivity = target as LoanResultActivity
                thisActivity.finish()
            }
            9 -> {
                // Shows the selected option as the settings item's summary.
                val activity = target as GeneralSettingsActivity
                val settingsItem = activity.binding.content.a(2131362232) as TextSettingsItem
                val languages = arrayOf(
                    activity.getString(2131886460),
                    activity.getString(2131886131),
                    activity.getString(2131886631)
                )
                // The saved index must be 0, 1 or 2 to match the three strings above.
                settingsItem.subtitle = languages[Numerics.loadLanguageIndex(activity)]
                activity.binding.content.c(2131362232, settingsItem)
            }
            10 -> {
                // Hides the soft keyboard, then closes the screen.
                val thisActivity = target as RemoveAdActivity
                val currentFocus = thisActivity.currentFocus
                // The keyboard is hidden only when some view has focus and is attached to a
                // window. The screen closes in either case.
                if (currentFocus != null) {
                    val token = currentFocus.windowToken
                    if (token != null) {
                        val controller = thisActivity.getSystemService(StringDecoder.decode("", "")) as InputMethodManager
                        controller.hideSoftInputFromWindow(token, 2)
                    }
                }
                thisActivity.finish()
            }
            11 -> {
                val activity = target as DebugActivity
                com.zcy.pudding.b_2.a.b(activity.getString(2131886586), activity)
            }
            12 -> {
                // Opens the share dialog once all inputs are filled in.
                val thisActivity = target as TipActivity
                // Nothing happens while the keyboard is open or while any of the three inputs is
                // empty.
                if (thisActivity.binding.keyboard.isOpen()) return Unit
                if (InputTextUtils.isEmpty(thisActivity.binding.billInput)) return Unit
                if (InputTextUtils.isEmpty(thisActivity.binding.tipInput)) return Unit
                if (InputTextUtils.isEmpty(thisActivity.binding.secondaryInput)) return Unit

                val totalStr = InputTextUtils.textOf(thisActivity.binding.billInput)
                // The bill text is passed as typed and the tip is formatted from the numeric
                // tipAmount. Both per-person values are copied from the text already on screen.
                val tipStr = AdHelper.formatNumber(thisActivity.tipAmount)
                val perPeopleStr = thisActivity.binding.perPersonTipText.text.toString()
                val totalPerPeopleStr = thisActivity.binding.perPersonTotalText.text.toString()

                ResultDialog(
                    thisActivity,
                    ShareInfo(totalStr, tipStr, perPeopleStr, totalPerPeopleStr)
                ).show()
            }
            13 -> {
                val thiz = target as ResultDialog
                thiz.dismiss()
            }
            14 -> {
                val dialog = target as ToggleGridDialog
                // The dialog is dismissed before onSelect runs, so the callback runs with the
                // dialog already closed and receives the value selected at that moment.
                dialog.dismiss()
                (dialog.onSelect)(dialog.selectedValue)
            }
            15 -> {
                // Grows or shrinks the unit list to the chosen count.
                val count = value as Int
                val thisActivity = target as UnitConversionActivity
                // min is the current number of units. A count equal to it changes nothing, not
                // even the label.
                val min = thisActivity.units.size
                if (count != min) {
                    thisActivity.binding.textUnitCount.text = count.toString()
                    if (count <= min) {
                        val adapter = thisActivity.adapter
                        val removeCount = min - count
                        if (removeCount > 0) {
                            // Data positions are shifted by headerLayoutCount to get adapter
                            // positions. Rows that are off screen have no view holder and are
                            // skipped.
                            val counts = adapter.data.size
                            // Rows about to be removed must not keep the focus.
                            for (i in counts - removeCount until counts) {
                                val inputView = (adapter.recyclerView.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount) as? BaseViewHolder)?.getView<InputView>(2131362170)
                                if (inputView != null && inputView.isFocused) {
                                    inputView.clearFocus()
                                    thisActivity.binding.numberKeyboard.hide()
                                }
                            }
                        }
                        // Removing from the end and notifying from the highest position down keeps
                        // every notified position valid. For example, going from 5 to 3 units
                        // removes data rows 4 and then 3.
                        for (i in min - 1 downTo count) {
                            thisActivity.units.removeAt(thisActivity.units.lastIndex)
                            thisActivity.adapter.notifyItemRemoved(i + thisActivity.adapter.headerLayoutCount)
                        }
                        // The first data row is also refreshed after the size change.
                        thisActivity.adapter.notifyItemChanged(thisActivity.adapter.headerLayoutCount)
                    } else {
                        var remaining = count
                        // The loop appends count minus min items. For example, going from 3 to 5
                        // units adds two RateItem(0) and reports two insertions starting at
                        // position 3 plus the header count.
                        while (remaining != min) {
                            thisActivity.units.add(RateItem(0))
                            remaining--
                        }
                        thisActivity.adapter.notifyItemRangeInserted(min + thisActivity.adapter.headerLayoutCount, count - min)
                        thisActivity.adapter.notifyItemChanged(thisActivity.adapter.headerLayoutCount)
                    }
                    // The keyboard type flag depends on whether exactly two units remain, and it
                    // is combined with 0x22 in both cases.
                    thisActivity.binding.numberKeyboard.setType((if (thisActivity.units.size == 2) 64 else 128) or 0x22)
                }
            }
            else -> {
                // Passes typed text on to a focused InputView.
                val text = value as String
                val view = target as InputView
                // A view without focus ignores the text.
                if (!view.isFocused) return Unit

                // The listener sees the text before handleKey processes it. Unlike exceptions from
                // handleKey, exceptions from the listener are not caught.
                val keyDown = view.onKeyDownListener
                if (keyDown != null) {
                    keyDown.invoke(text)
                }
                try {
                    view.handleKey(text)
                } catch (e: Exception) {
                    // Input that cannot be handled is ignored.
                }
            }
        }
        return Unit
    }
}
