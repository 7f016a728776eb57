/*
 * Shows a year wheel of 0-30 and a month wheel of 0-11, both seeded from the activity's term in
 * months each time the dialog starts. Moving the year wheel relabels the month wheel and stores
 * the year in selection. OK runs through DispatchLambda and cancel only dismisses.
 */
package app.calc.dialog

import android.app.Dialog
import android.os.Bundle
import app.databinding.MonthPickerBinding
import app.ui.callbacks.DispatchLambda
import com.obrelor.calculatorapp.ui.loan.LoanActivity

/**
 * Picks a loan term as years and months. With 0 years the month wheel reads 1-12, else 0-11;
 * OK hands the term in months to [onPicked].
 */
class MonthPickerDialog(private val activity: LoanActivity, val onPicked: (Any?) -> Any) : Dialog(activity) {
    val binding: MonthPickerBinding by lazy { MonthPickerBinding.inflate(layoutInflater, null, false) }
    /**
     * The year last set on the year wheel; onStart sets it again from the loan term.
     */
    var selection = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.yearPicker.minValue = 0
        binding.yearPicker.maxValue = 30
        binding.monthPicker.minValue = 0
        binding.monthPicker.maxValue = 11
        binding.yearPicker.setOnValueChangedListener { _, _, newValue ->
            updateSelection(newValue)
            selection = newValue
        }
        binding.okButton.setOnClickListener { DispatchLambda(this, 6).invoke(it) }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        val term = activity.loanTerm
        val years = term / 12
        selection = years
        binding.yearPicker.value = years
        updateSelection(years)
        // A term of 30 months gives years 2 and month index 6, shown as 6; a term of 5 gives years
        // 0 and index 4, shown as 5 because those labels run 1-12.
        binding.monthPicker.value = if (years == 0) term - 1 else term % 12
    }

    fun updateSelection(years: Int) {
        // Only the labels change and the wheel's values stay 0-11, so with 0 years the value v
        // stands for v+1 months.
        binding.monthPicker.displayedValues = Array(12) { (if (years == 0) it + 1 else it).toString() }
    }
}
