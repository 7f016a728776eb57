package com.obrelor.calculatorapp.ui.date

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.DateActivityHandler
import app.actions.ViewActionHandler
import app.base2.FocusChangeHandler
import app.calc.BindingSupplier
import app.calc.UiActionHandler
import app.databinding.ActivityDateBinding
import app.history.PageSizeAdapter
import app.trig.DispatchingCallback
import app.ui.base.BaseCurrencyActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.view.date.DateEditTypeView
import com.obrelor.calculatorapp.view.date.DateRoundView
import com.obrelor.calculatorapp.view.date.DateSimpleChooseLayout
import date.viewmodel.DateViewModel
import date.viewmodel.isHistoryEmptyCoroutine
import date.viewmodel.saveDateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.HistoryRepository
import strings.StringDecoder
import java.util.Calendar
import java.util.Date

/**
 * Date calculator: a start date, an end date and the days between them. The locked field is the
 * one derived from the other two; a tap on another field's lock moves the lock there.
 */
class DateActivity : BaseCurrencyActivity() {

    /** The field being edited: a date on its wheel picker, or the days on the keypad. */
    enum class Mode { START, END, EDIT }

    val binding: ActivityDateBinding by viewBinding(DateBindingInflater(1))

    private val viewModel by ViewModelLazy(
        DateViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private val pageAdapter by lazy { BindingSupplier(this, 2).invoke() as PageSizeAdapter }

    /** Set before the activity writes the days itself, so the input watcher leaves them alone. */
    var skipNextChange = false

    /** The days from the start to the end date. */
    var currentValue = 0

    var startDate: Date = today()
        private set
    var endDate: Date = startDate
        private set

    /** The derived field. */
    var locked = Mode.EDIT
        private set

    var mode = Mode.START
        private set

    override fun getLayoutId(): Int = R.layout.activity_date

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
    }

    override fun initViews() {
        viewModel.repository = HistoryRepository.RepositoryCompanion.getInstance(this)
        val binding = binding

        bindDateField(binding.startView, binding.startPicker, Mode.START)
        bindDateField(binding.endView, binding.endPicker, Mode.END)

        binding.valueInput.onFocusChangeListener = FocusChangeHandler(2, this, binding)
        binding.valueInput.addTextChangedListener(DateInputWatcher(binding, this))
        binding.keyboard.setEditText(binding.valueInput)

        bindLock(binding.startLock, Mode.START)
        bindLock(binding.endLock, Mode.END)
        bindLock(binding.daysLock, Mode.EDIT)

        binding.quickList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.quickList.adapter = pageAdapter

        StringDecoder.setOnClick(binding.backButton, DateActivityHandler(this, 1))
        StringDecoder.setOnClick(binding.historyButton, UiActionHandler(this, 4))
        StringDecoder.setOnClick(binding.saveButton) { save() }

        refreshLocks()
        updateResult()
        // After the content view is set again in onCreate, which takes the focus away
        binding.startView.post { openDatePicker() }
    }

    override fun initObservers() {
        viewModel.historyEmpty.observe(this, FunctionObserver(ViewActionHandler(this, 0)))
        viewModel.saveStatus.observe(this) { checkHistory() }
        checkHistory()
    }

    private fun bindDateField(view: DateRoundView, picker: DateSimpleChooseLayout, field: Mode) {
        view.setDate(dateOf(field))
        picker.setDate(dateOf(field))
        view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) showMode(field) }
        picker.changeListener = { _, date -> onDatePicked(field, date) }
    }

    private fun bindLock(lockView: DateEditTypeView, field: Mode) {
        lockView.setLockListener { type ->
            // Only an unlocked field can take the lock
            if (type == 1) {
                locked = field
                refreshLocks()
                updateResult()
            }
        }
    }

    /** Opens the wheel picker of the start date. */
    fun openDatePicker() {
        binding.startView.applyTheme(true)
        binding.startView.requestFocus()
    }

    /** Shows the picker or the keypad of [mode]. */
    fun showMode(mode: Mode) {
        this.mode = mode
        binding.startPicker.visibility = if (mode == Mode.START) View.VISIBLE else View.GONE
        binding.endPicker.visibility = if (mode == Mode.END) View.VISIBLE else View.GONE
        binding.keyboard.visibility = if (mode == Mode.EDIT) View.VISIBLE else View.GONE
        if (mode != Mode.EDIT) binding.valueInput.clearFocus()
        refreshLocks()
    }

    /** Shows the quick day counts while the days are being typed. */
    fun updateLoading(editing: Boolean) {
        binding.quickList.visibility = if (editing) View.VISIBLE else View.GONE
    }

    /** The days were typed or picked. */
    fun updateDate(days: Int) {
        currentValue = days
        DispatchingCallback(this, 2).invoke(null)
    }

    /** Derives the locked field from the other two and shows the result. */
    fun updateResult() {
        val binding = binding
        when (locked) {
            Mode.EDIT -> {
                currentValue = daysBetween(startDate, endDate)
                skipNextChange = true
                binding.valueInput.setText(currentValue.toString())
            }
            Mode.END -> {
                endDate = addDays(startDate, currentValue)
                binding.endView.setDate(endDate)
                binding.endPicker.setDate(endDate)
            }
            Mode.START -> {
                startDate = addDays(endDate, -currentValue)
                binding.startView.setDate(startDate)
                binding.startPicker.setDate(startDate)
            }
        }
        binding.resultText.text = currentValue.toString()
    }

    /** Saves the shown dates and days to the date history. */
    fun save() {
        val viewModel = viewModel
        val start = startDate
        val end = endDate
        val days = currentValue
        viewModel.viewModelScope.launch(Dispatchers.IO) { saveDateCoroutine(start, end, days, viewModel) }
    }

    private fun checkHistory() {
        val viewModel = viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { isHistoryEmptyCoroutine(viewModel) }
    }

    private fun onDatePicked(field: Mode, date: Date) {
        val day = startOfDay(date)
        if (field == Mode.START) {
            startDate = day
            binding.startView.setDate(day)
        } else {
            endDate = day
            binding.endView.setDate(day)
        }
        updateResult()
    }

    // A locked field shows the lock and can't be edited; the edited field shows the pointer
    private fun refreshLocks() {
        val binding = binding
        val fields = arrayOf(
            Triple(binding.startLock, binding.startView as View, Mode.START),
            Triple(binding.endLock, binding.endView as View, Mode.END),
            Triple(binding.daysLock, binding.valueInput as View, Mode.EDIT)
        )
        for ((lockView, fieldView, field) in fields) {
            val editable = field != locked
            fieldView.isFocusable = editable
            fieldView.isFocusableInTouchMode = editable
            lockView.type = when {
                !editable -> 0
                field == mode -> 2
                else -> 1
            }
        }
    }

    private fun dateOf(field: Mode): Date = if (field == Mode.START) startDate else endDate

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        fun today(): Date = startOfDay(Date())

        fun startOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }

        fun addDays(date: Date, days: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, days)
            return calendar.time
        }

        // Rounded, so a daylight-saving hour doesn't cut a day
        fun daysBetween(start: Date, end: Date): Int =
            Math.round((end.time - start.time).toDouble() / DAY_MILLIS).toInt()
    }
}
