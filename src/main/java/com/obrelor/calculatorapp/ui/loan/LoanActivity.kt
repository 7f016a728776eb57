/*
 * Loan input screen that gathers amount, rate, term, start date, repayment method and rate mode,
 * then restores or saves them. initToolbar fills the fields from a LoanEntity passed in the
 * intent, or restores earlier UI data in a coroutine when none is passed. initObservers wires the
 * click handlers, input filters, focus listeners and text watchers, and sets the shared
 * CalcInputDialog values. The mutable fields loanTerm, dateMillis, selectedIndex and isPrimaryMode
 * are set during setup and by listeners, and onStop reads them back to save a RecordKey.
 * updateButtonState keeps the main button disabled until both amount and rate hold text.
 */
package com.obrelor.calculatorapp.ui.loan

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseCurrencyActivity
import app.calc.ui.CalcInputDialog
import app.ui.callbacks.DispatchLambda
import app.actions.ViewActionHandler
import com.obrelor.calculatorapp.R
import app.databinding.LoanBinding
import strings.StringDecoder
import edge.EdgeToEdgeHelper
import entity.LoanEntity
import handlers.AdClickHandler
import helpers.AdHelper
import repository.HistoryRepository
import input.InputTextUtils
import app.dialog.KeyboardListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.calc.DeferredAction
import app.calc.LazyAction
import app.calc.BindingFactory
import app.calc.dialog.DatePickerDialog
import app.listeners.ClickDispatcher
import loanactions.AmountFocusListener
import app.loan.action.LengthLimitFilter
import app.loan.action.LoanAmountWatcher
import loanactions.LoanCallbacks
import app.loan.action.LoanFieldHandler
import app.loan.action.LoanInputValidator
import loanactions.LoanProvider
import app.loan.action.LoanTextWatcher
import app.loan.action.LoanVisibilityHandler
import loanactions.RateFocusListener
import app.loan.action.RestoreUiDataCoroutine
import language.AppLocale
import app.model.RecordKey
import startup.LibraryInitializer
import store.RemoteConfigStore
import store.SaveRecordCoroutine
import app.support.DecimalInputFilter
import app.support.ErrorReporter
import support.EventLogger
import app.support.NumberFormatHelper
import app.loan.viewmodel.historyIsEmpty
import app.loan.viewmodel.LoanViewModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class LoanActivity : BaseCurrencyActivity() {
    var loanParams: LoanEntity? = null
    /**
     * Holds the term in months, since initToolbar copies the entity's months value here; the
     * default of 240 stays when no non-zero term is supplied.
     */
    var loanTerm = 240
    /**
     * Chooses which of the two panels updateModeColors shows; it is taken from the entity's
     * interestIsAnnual flag and saved in onStop.
     */
    @JvmField var isPrimaryMode = true
    /**
     * Index into the options array used for the repayment text, so it must stay within that
     * array's bounds.
     */
    var selectedIndex = 1
    /**
     * Start date in epoch milliseconds, defaulting to the moment the activity object is created.
     */
    var dateMillis = System.currentTimeMillis()
    /**
     * Resolved on first access and then read as an Array<String> of repayment labels indexed by
     * selectedIndex.
     */
    val options = lazy(LoanProvider(this, 0))

    val binding: LoanBinding by viewBinding(LoanBinding::bind)
    val viewModel by viewModels<LoanViewModel>()
    val dateFormatter = lazy(BindingFactory(this, 5))
    val rateFormatter = lazy(LazyAction(this, 5))
    val termFormatter = lazy(LoanCallbacks(this, 1))

    override fun getLayoutId(): Int = R.layout.loan

    override fun initToolbar() {
        // Shows or hides views based on whether history is empty; that value is produced by
        // historyIsEmpty, which onStart launches.
        viewModel.historyEmpty.observe(this, Observer<Boolean> { LoanVisibilityHandler(this, 0).invoke(it) })
        val params = intent.getSerializableExtra(StringDecoder.decode("", "")) as LoanEntity?
        loanParams = params
        if (params != null) {
            binding.apply {
                // A principal of exactly 0.0 counts as unset, so the field and its hint are left
                // untouched.
                params.principal.takeIf { it != 0.0 }?.let { amount ->
                    amountHint.visibility = View.GONE
                    var value = AdHelper.formatPlain(BigDecimal(amount))
                    // Amounts with 14 integer digits keep one decimal, with 15 digits the fraction is dropped
                    val cutLength = when (value.indexOf('.')) {
                        // For example, 12345678901234.567 has '.' at index 14 and is cut to 16
                        // characters, giving 12345678901234.5.
                        14 -> 16
                        15 -> 15
                        else -> 0
                    }
                    if (cutLength != 0) {
                        value = value.substring(0, cutLength)
                    }
                    amountInput.setText(value)
                }
                // A zero rate is skipped, leaving the rate hint visible.
                params.interest.takeIf { it != 0f }?.let { rate ->
                    rateHint.visibility = View.GONE
                    val value = NumberFormatHelper.formatNumbers(rate.toString())
                    rateInput.setText(value)
                }
                // A zero month count keeps the current loanTerm, which is 240 by default.
                params.months.takeIf { it != 0 }?.let { months ->
                    termText.text = months.toString()
                    loanTerm = months
                }
                // The start date is copied without a zero check, unlike the amount, rate and term
                // above.
                dateMillis = params.start
                dateText.text = SimpleDateFormat(StringDecoder.decode("", ""), AppLocale.locale)
                    .format(Date(dateMillis))
                selectedIndex = params.repaymentMethod
                // An out-of-range repaymentMethod from the entity would throw here, because it
                // indexes the options array directly.
                repaymentText.text = (options.value as Array<String>)[selectedIndex]
                isPrimaryMode = params.interestIsAnnual
                // Must run after isPrimaryMode is assigned, or the panels would show the previous
                // mode.
                updateModeColors()
            }
        } else {
            // With no entity in the intent, the fields come from the data that onStop last saved.
            lifecycleScope.launch { RestoreUiDataCoroutine(this@LoanActivity).restoreUiData() }
        }
    }

    override fun initObservers() {
        ErrorReporter.reportError(StringDecoder.decode("", ""))
        binding.apply {
            subtitleText.text = getString(R.string.essential_info, getString(R.string.year))
            StringDecoder.setClickListener(clearIcon, DispatchLambda(this@LoanActivity, 4))
            StringDecoder.setClickListener(termText, KeyboardListener(this@LoanActivity, 4))
            // The lazy value is created on the first tap and then reused, so later taps show the
            // same dialog instance.
            StringDecoder.setClickListener(dateText) { (rateFormatter.value as DatePickerDialog).show() }
            StringDecoder.setClickListener(repaymentText, LoanVisibilityHandler(this@LoanActivity, 1))
            StringDecoder.setClickListener(button, LoanFieldHandler(this@LoanActivity, 1))
            termRow.setOnClickListener(ClickDispatcher(this@LoanActivity, 4))
            frequencyRow.setOnClickListener(
                AdClickHandler(
                    this@LoanActivity,
                    2
                )
            )
            // Built with the limit 9.99999999999E11 and 2, the same argument shape the rate filter
            // below uses with 99.99.
            val dialogListener =
                DecimalInputFilter(
                    9.99999999999E11,
                    2,
                    LoanCallbacks(this@LoanActivity, 0),
                    LoanInputValidator(binding,
                        this@LoanActivity)
                )
            // Android runs InputFilters in array order, so the length limit sees the output of the
            // decimal filter.
            amountInput.filters = arrayOf<InputFilter>(
                dialogListener,
                LengthLimitFilter(this@LoanActivity)
            )
            rateInput.filters = arrayOf(
                DecimalInputFilter(
                    99.99,
                    2,
                    LoanProvider(this@LoanActivity, 1),
                    DeferredAction(this@LoanActivity, 4)
                )
            )
            amountInput.setOnFocusChangeListener(
                AmountFocusListener(
                    binding
                )
            )
            rateInput.setOnFocusChangeListener(
                RateFocusListener(
                    binding
                )
            )
            amountInput.addTextChangedListener(
                LoanTextWatcher(
                    this@LoanActivity
                )
            )
            rateInput.addTextChangedListener(
                LoanAmountWatcher(this@LoanActivity)
            )
            // Both fields share one on-screen keyboard view instead of the system keyboard.
            amountInput.numberKeyBoard = keyboard
            rateInput.numberKeyBoard = keyboard
            // These CalcInputDialog values are shared statics, so they hold whatever the screen
            // that set them last wrote.
            val dialogTitle = titleText.text.toString()
            CalcInputDialog.pendingTitle = dialogTitle
            CalcInputDialog.pendingIcon = -1
            CalcInputDialog.pendingMode = 3
            CalcInputDialog.maxValue = 9.9999999999E8
            StringDecoder.setClickListener(root, ViewActionHandler(binding, 4))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EdgeToEdgeHelper.setup(this)
        LibraryInitializer.initialize(this)
        EventLogger.log(StringDecoder.decode("", ""))
        // The repository must be set here, before onStart launches historyIsEmpty, which uses this
        // view model.
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // The check runs on the IO dispatcher, and its result reaches the historyEmpty
            // observer registered in initToolbar.
            viewModelScope.launch(Dispatchers.IO) { historyIsEmpty(this@with) }
        }
    }

    override fun onStop() {
        super.onStop()
        val store = RemoteConfigStore.store
        // A snapshot is taken on every stop, using the raw field text rather than parsed numbers,
        // so partial input is kept as well.
        val record = RecordKey(
            InputTextUtils.textOf(binding.amountInput),
            InputTextUtils.textOf(binding.rateInput),
            loanTerm,
            dateMillis,
            selectedIndex,
            isPrimaryMode
        )
        // The save runs on the store's scope rather than lifecycleScope, which is cancelled when
        // this activity is destroyed.
        store.scope.launch(block = SaveRecordCoroutine(record, null))
    }

    /**
     * In primary mode, primaryIcon and secondaryPanel are shown and secondaryLabel is blue;
     * otherwise the visibilities and colours swap. Each branch sets all six properties, so no
     * state carries over from the previous mode.
     */
    fun updateModeColors() {
        binding.apply {
            if (isPrimaryMode) {
                primaryIcon.visibility = View.VISIBLE
                primaryPanel.visibility = View.GONE
                secondaryIcon.visibility = View.GONE
                secondaryPanel.visibility = View.VISIBLE
                secondaryLabel.setTextColor(
                    ContextCompat.getColor(
                        this@LoanActivity,
                        R.color.blue
                    )
                )
                primaryLabel.setTextColor(
                    ContextCompat.getColor(
                        this@LoanActivity,
                        R.color.gray_45
                    )
                )
            } else {
                primaryIcon.visibility = View.GONE
                primaryPanel.visibility = View.VISIBLE
                secondaryIcon.visibility = View.VISIBLE
                secondaryPanel.visibility = View.GONE
                primaryLabel.setTextColor(
                    ContextCompat.getColor(
                        this@LoanActivity,
                        R.color.blue
                    )
                )
                secondaryLabel.setTextColor(
                    ContextCompat.getColor(
                        this@LoanActivity,
                        R.color.gray_45
                    )
                )
            }
        }
    }

    /**
     * Returning true tells the base activity that this screen takes part in currency conversion.
     */
    override fun isCurrencyConversionScreen(): Boolean = true

    companion object {
        /**
         * Static so that listener objects holding the activity can call it. For example, amount
         * "1000" with an empty rate disables the button, and the button is enabled only when
         * neither field is blank.
         */
        fun updateButtonState(activity: LoanActivity) {
            val amount = InputTextUtils.textOf(activity.binding.amountInput)
            val rate = InputTextUtils.textOf(activity.binding.rateInput)
            activity.binding.button.apply {
                if (amount.isBlank() || rate.isBlank()) {
                    isEnabled = false
                    // The background colour is set on roundDelegate instead of the view itself, so
                    // the enabled and disabled states look different.
                    roundDelegate.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.button_disabled
                        )
                    )
                } else {
                    isEnabled = true
                    roundDelegate.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.button_enabled
                        )
                    )
                }
            }
        }
    }
}
