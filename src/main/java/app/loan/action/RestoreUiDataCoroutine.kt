/*
 * Fills the loan input screen from a RecordKey. restoreUiData builds a flow from ConfigRequest(2,
 * null), runs it on IO, and collects each value with RestoreUiDataCollector. For a non-null value,
 * the collector writes the amount, rate, term, date, repayment choice and mode into the fields and
 * the activity state, and hides each hint it fills. For null it only sets the current date. Both
 * paths end by updating the button state.
 */
package app.loan.action

import android.util.Log
import helpers.AdHelper
import app.coroutine.TaskExecutors
import language.AppLocale
import app.model.RecordKey
import strings.StringDecoder
import com.obrelor.calculatorapp.ui.loan.LoanActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import remoteconfig2.ConfigRequest
import store.RemoteConfigStore
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

public class RestoreUiDataCoroutine(activity: LoanActivity) {

    private val activity: LoanActivity

    public suspend fun restoreUiData() {
        RemoteConfigStore.getInstance()
        val request = ConfigRequest(2, null)
        val source = flow(request)
        val flow = TaskExecutors.flowWithIo(source, Dispatchers.IO)
        flow.collect(RestoreUiDataCoroutine.RestoreUiDataCollector(activity))
    }

    public class RestoreUiDataCollector(activity: LoanActivity) : FlowCollector<RecordKey?> {

        private val activity: LoanActivity

        public override suspend fun emit(value: RecordKey?) {
            val config = value
            val binding1 = activity.binding
            if (config != null) {
                // The amount comes from host; null counts as empty, and a blank value leaves the
                // amount field and its hint as they are.
                var host: String? = config.host
                if (host == null) {
                    host = ""
                }
                if (!host.isBlank()) {
                    // 8 is View.GONE; the hint is hidden only when a value will be written.
                    binding1.amountHint.setVisibility(8)
                    var formatted: String? = null
                    try {
                        // A host that is not a valid decimal throws here; the error is logged and
                        // the field is set to an empty string.
                        val decimal = BigDecimal(host)
                        formatted = AdHelper.formatDecimal(decimal)
                    } catch (t: Throwable) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t)
                    }
                    var display: String = formatted ?: ""
                    // Long values are cut at the separator
                    if (display.length > 15 && display.contains(StringDecoder.decode("", ""), false)) {
                        // Only text longer than 15 characters that contains the separator is cut,
                        // and just the part before its first occurrence is kept; text of 15
                        // characters or fewer is kept whole.
                        display = display.split(StringDecoder.decode("", ""))[0]
                    }
                    binding1.amountInput.setText(display)
                }
                val path: String? = config.path
                // The rate follows the same steps as the amount but has no length cut.
                if (path != null && !path.isBlank()) {
                    binding1.rateHint.setVisibility(8)
                    var formatted: String? = null
                    try {
                        val decimal2 = BigDecimal(path)
                        formatted = AdHelper.formatDecimal(decimal2)
                    } catch (t: Throwable) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t)
                    }
                    if (formatted == null) {
                        formatted = ""
                    }
                    binding1.rateInput.setText(formatted)
                }
                val port = config.port
                // A term that is null or 0 leaves the term the activity already holds.
                if (port != null && port != 0) {
                    binding1.termText.setText(port.toString())
                    activity.loanTerm = port
                }
                val selectedTimeMillis = config.timeout
                // timeout must be non-null; a null value throws NullPointerException before the
                // date, repayment and mode are restored.
                activity.dateMillis = selectedTimeMillis!!
                val formattedDate = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.locale).format(Date(selectedTimeMillis))
                binding1.dateText.setText(formattedDate)
                // retries is used directly as an index into the options array, so it must lie
                // within that array's bounds or the lookup below throws.
                activity.selectedIndex = config.retries
                val index = activity.selectedIndex
                val label = (activity.options.value as Array<*>)[index] as String
                binding1.repaymentText.setText(label)
                // The mode is restored after the other fields, and updateModeColors then updates
                // the colors to match it.
                activity.isPrimaryMode = config.secure
                activity.updateModeColors()
            } else {
                // With no value, the date defaults to the current time and the amount, rate, term
                // and repayment fields are left untouched.
                activity.dateMillis = System.currentTimeMillis()
                val formattedDate = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.locale).format(Date(activity.dateMillis!!))
                binding1.dateText.setText(formattedDate)
            }
            // Runs in both branches after all fields are set, so the button reflects the restored
            // values.
            LoanActivity.updateButtonState(activity)
        }

        init {
            this.activity = activity
        }
    }

    init {
        this.activity = activity
    }
}
