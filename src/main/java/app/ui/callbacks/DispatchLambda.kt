/*
 * Routes one argument to one of several screen or dialog callback bodies: kind picks the body, and
 * target is cast to the screen or dialog that body expects. A target or argument of the wrong type
 * for its kind throws ClassCastException. The kinds adapt an indexed predicate, handle a tab
 * switch, build a currency rate label, refresh a history list, or close or open loan screens.
 * Others convert picked months, refresh a settings row, leave feedback, or start a debug task.
 * Bodies that only cause side effects return Unit.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.calc.dialog.MonthPickerDialog
import app.charts.HistoryListDialog
import app.log.Logger2
import badges.BadgeState
import collectionutil.CollectionUtils2
import collectionutil.ValuePair
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import com.obrelor.calculatorapp.ui.loan.LoanResultActivity
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import com.obrelor.calculatorapp.ui.test.DebugActivity
import common.EventTracker
import common.IndexedPredicate
import components.AppComponents
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import model.CurrencyItem
import app.common.getRate
import debugtools.DebugTask
import app.number.NumberFormatter
import remoteconfig2.FormatPatterns
import remoteconfig2.RemoteSettings
import app.calc.widget.SettingsItem
import com.obrelor.calculatorapp.ui.home.history.HistoryAdapter
import entity.HistoryEntity
import strings.StringDecoder

// One class serves several screens' callbacks; kind selects the body, target is the object it acts on.
class DispatchLambda(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 unpacks a ValuePair into the predicate's index and value arguments, and
                // casts the answer to Boolean.
                val item = p1 as ValuePair<*, *>
                (target as IndexedPredicate).invoke(item.index, item.value) as Boolean
            }
            1 -> {
                val tab = p1 as Int
                Logger2.setTag(StringDecoder.decode("", ""))
                Logger2.debug(StringDecoder.decode("", ""))
                val activity = target as MainActivity
                // The tab handler is told on every call, even when the tab did not change.
                AppComponents.tabHandler.onTabChanged(activity)
                // The index is stored only on a real change, so reselecting tab 0 does not log the
                // event again.
                if (activity.tabIndex != tab) {
                    activity.tabIndex = tab
                    Logger2.setTag(StringDecoder.decode("", ""))
                    Logger2.debug(StringDecoder.decode("", "") + tab)
                    if (tab == 0) {
                        EventTracker.log(StringDecoder.decode("", ""))
                    }
                }
                // This badge handling runs whether or not the tab changed.
                if (tab == 2) {
                    val tabLayout = activity.binding.tabLayout
                    // The count check keeps index 2 in range before the tab is fetched.
                    if (2 < tabLayout.tabCount) {
                        val badge = tabLayout.getTabAt(2)?.customView?.findViewById<View>(2131362614)
                        if (badge != null && badge.visibility == View.VISIBLE) {
                            val activeBadge = BadgeState.activeBadge
                            // Each id is appended between dashes, so id 7 adds "-7-" to the stored
                            // string.
                            if (activeBadge != null) {
                                // Remember this badge as seen
                                RemoteSettings.seenBadgeIds = RemoteSettings.seenBadgeIds + "-" + activeBadge.id + "-"
                            }
                            // The badge is hidden even when no active badge was recorded.
                            val tabs = activity.binding.tabLayout
                            if (2 < tabs.tabCount) {
                                tabs.getTabAt(2)?.customView?.findViewById<View>(2131362614)?.visibility = View.GONE
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Kind 2 labels the rate of item against the base target as item rate divided by
                // base rate. For example, base rate 2 and item rate 5 format 2.5, followed by a
                // space and the item code.
                val item = p1 as CurrencyItem
                val prefix = StringDecoder.decode("", "")
                val base = target as CurrencyItem
                prefix + base.code + StringDecoder.decode("", "") +
                    NumberFormatter.format(item.getRate().toDouble() / base.getRate().toDouble()) + " " + item.code
            }
            3 -> {
                val list = p1 as List<*>
                val dialog = target as HistoryListDialog
                (dialog.adapter as HistoryAdapter).setList(CollectionUtils2.copyList(list) as List<HistoryEntity>)
                // An empty list shows the empty view and removes the list with GONE. A non-empty
                // list leaves the empty view INVISIBLE, so it still takes layout space.
                dialog.binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
                dialog.binding.listView.visibility = if (!list.isEmpty()) View.VISIBLE else View.GONE
                Unit
            }
            4 -> {
                (target as LoanActivity).onBackPressed()
                Unit
            }
            5 -> {
                val activity = target as LoanResultActivity
                // The result screen's loanParams travel to the new LoanActivity as an intent
                // extra.
                val loanData = activity.loanParams
                val intent = Intent(activity, LoanActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), loanData)
                activity.startActivity(intent)
                Unit
            }
            6 -> {
                val dialog = target as MonthPickerDialog
                // Picker values become a month count. With 0 years the month value gains 1, so 3
                // becomes 4. Otherwise years times 12 is added, so 2 years and month 3 give 27.
                val years = dialog.binding.yearPicker.value
                var months = dialog.binding.monthPicker.value
                if (years == 0) {
                    months++
                } else {
                    months += years * 12
                }
                // The callback receives the count before the dialog is dismissed.
                dialog.onPicked.invoke(months)
                dialog.dismiss()
                Unit
            }
            7 -> {
                val activity = target as GeneralSettingsActivity
                // The row is read by id, given new right text, and written back with c so the
                // content holds the updated item. RemoteSettings.retryCount must be a valid index
                // into FormatPatterns.patterns.
                val item = activity.binding.content.a(2131362231) as SettingsItem
                item.rightText = FormatPatterns.patterns[RemoteSettings.retryCount]
                activity.binding.content.c(2131362231, item)
                Unit
            }
            8 -> {
                val activity = target as FeedbackActivity
                // Hide the soft keyboard before leaving
                val currentFocus = activity.currentFocus
                // Hiding needs both a focused view and its window token; without either, this step
                // is skipped.
                if (currentFocus != null) {
                    val windowToken = currentFocus.windowToken
                    if (windowToken != null) {
                        val systemService = activity.getSystemService(StringDecoder.decode("", ""))
                        (systemService as InputMethodManager).hideSoftInputFromWindow(windowToken, 2)
                    }
                }
                // The screen finishes whether or not the keyboard was hidden.
                activity.finish()
                Unit
            }
            else -> {
                // Any kind outside 0 to 8 lands here and is treated as the debug screen.
                val message = StringDecoder.decode("", "")
                val activity = target as DebugActivity
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                // The button is disabled before the task is launched on a new IO scope.
                activity.binding.roundButton.isEnabled = false
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), EmptyCoroutineContext, DebugTask(activity, null), 3)
                Unit
            }
        }
    }
}
