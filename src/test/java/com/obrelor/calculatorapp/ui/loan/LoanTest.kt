/*
 * Drives the loan calculator through its screens as a person would, then checks what it produces.
 * Each test opens LoanActivity from the tools tab's loan card and types an amount and a rate. It
 * picks a term in the month picker and a repayment method, then builds LoanResultActivity from the
 * intent that calculate returns. Saved loans are checked two ways: through the history screen and
 * by counting rows of the loan_result table directly. The tests run on the shared
 * HistoryRepository, and closeDatabase drops it after each one.
 */
package com.obrelor.calculatorapp.ui.loan

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calc.dialog.MonthPickerDialog
import app.calc.dialog.TransactionDetailDialog
import app.charts.MessageDialog
import ad.view.LoanRepository
import app.calc.adapter.AlternatingRecordProvider
import app.databinding.ChartHeaderBinding
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.toolsCardIntent
import com.support.db.database.room.CalculatorsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowProcess
import com.obrelor.calculatorapp.AppTestRunner
import loanactions.RepaymentPickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.HistoryRepository
import com.obrelor.calculatorapp.waitFor
import com.obrelor.calculatorapp.dropRepository

@RunWith(AppTestRunner::class)
class LoanTest {

    @After
    fun closeDatabase() = dropRepository()

    /**
     * Shadows the shared helper with a fixed 5000 limit, so every wait in this class uses the same
     * bound.
     */
    private fun waitFor(done: () -> Boolean) = waitFor(5000, done)

    /** Starts the app, shows the tools tab and taps its loan card; returns the intent the card starts. */
    private fun loanCard(): Intent = toolsCardIntent(4)

    /**
     * Each call taps the loan card again and builds a fresh, fully started LoanActivity.
     */
    private fun openLoan(): LoanActivity = Robolectric.buildActivity(LoanActivity::class.java, loanCard()).setup().get()

    /** Types the inputs, picks the term and method as a person does, then presses calculate. */
    private fun calculate(activity: LoanActivity, amount: String, rate: String, months: Int, method: Int): Intent? {
        activity.binding.amountInput.setText(amount)
        activity.binding.rateInput.setText(rate)
        activity.binding.termText.performClick()
        val picker = ShadowDialog.getLatestDialog() as MonthPickerDialog
        // Splits the term into years and months: 12 gives year 1 and month 0, 36 gives 3 and 0,
        // and 5 gives year 0 with month value 4.
        picker.binding.yearPicker.value = months / 12
        // Setting a NumberPicker's value in code fires no change listener, so the picker's own
        // selection update is called by hand, as a scroll would trigger it.
        picker.updateSelection(months / 12)
        picker.binding.monthPicker.value = if (months < 12) months - 1 else months % 12
        picker.binding.okButton.performClick()
        activity.binding.repaymentText.performClick()
        val methods = ShadowDialog.getLatestDialog() as RepaymentPickerDialog
        // The method is the list position: the tests use 0 for equal instalments, 1 for equal
        // principal and 2 for interest-only.
        methods.listView.performItemClick(null, method, 0)
        activity.binding.button.performClick()
        // If the inputs are refused, nothing starts and this returns null, which the refusal test
        // relies on.
        return shadowOf(activity).nextStartedActivity
    }

    private fun schedule(activity: LoanResultActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewItem)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    private fun header(activity: LoanResultActivity): ChartHeaderBinding = ChartHeaderBinding.bind(schedule(activity).getChildAt(0))

    private fun rows(activity: LoanResultActivity) = (schedule(activity).adapter as AlternatingRecordProvider).items

    private fun repository() = HistoryRepository.RepositoryCompanion.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Runs the repository call on Dispatchers.IO and blocks until it returns, so the database work
     * is done off the test's main thread.
     */
    private fun <T> io(block: suspend (HistoryRepository) -> T): T = runBlocking(Dispatchers.IO) { block(repository()) }

    private fun resultRows(): Int = io {
        // Reaches the database through the repository's record DAO and counts loan_result rows
        // with a raw query; use closes the cursor.
        val database = ((it as LoanRepository).recordDao as app.combinatorics2.HistoryRepository).database as CalculatorsDatabase
        database.query("select count(*) from loan_result", null).use { c -> c.moveToFirst(); c.getInt(0) }
    }

    private fun saveALoan(): LoanResultActivity {
        // Counting first lets a test save several loans and wait for each new row in turn.
        val before = resultRows()
        val intent = calculate(openLoan(), "100000", "12", 12, 0)!!
        val result = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        result.findViewById<View>(R.id.resultActionButton).performClick()
        // the loan row goes in first, then its result
        waitFor { resultRows() == before + 1 }
        return result
    }

    private fun openHistory(): LoanHistoryActivity {
        val loan = openLoan()
        // The info view is clicked next, so the test waits until it is visible.
        waitFor { loan.binding.infoView.visibility == View.VISIBLE }
        loan.binding.infoView.performClick()
        val intent = shadowOf(loan).nextStartedActivity
        assertEquals(LoanHistoryActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoanHistoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun equalInstalmentsOfAYearAtTwelvePercent() {
        val loan = openLoan()
        val intent = calculate(loan, "100000", "12", 12, 0)!!
        val result = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        val header = header(result)
        // At 12% a year the monthly rate is 1%, so the payment is 100000 × 0.01 / (1 − 1.01^−12) ≈
        // 8884.88. Twelve of them total 106618.55, which leaves 6618.55 of interest.
        assertEquals("First payment: 8884.88", header.monthlyPaymentText.text.toString())
        assertEquals("Total interest: 6618.55", header.totalInterestText.text.toString())
        assertEquals(12, rows(result).size)
    }

    @Test
    fun equalInstalmentRowsSplitEachPaymentIntoPrincipalAndInterest() {
        val intent = calculate(openLoan(), "100000", "12", 12, 0)!!
        val result = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        val rows = rows(result)
        // 1 % a month: the first instalment pays 1000 interest on the whole amount, the rest repays principal
        assertEquals(1000.0, rows.first().interest, 1e-6)
        assertEquals(rows.first().payment - 1000.0, rows.first().principal, 1e-6)
        for (row in rows) assertEquals(row.payment, row.principal + row.interest, 1e-6)
        // later instalments pay less interest, as the principal owed shrinks
        assertTrue(rows.zipWithNext().all { (a, b) -> b.interest < a.interest && b.principal > a.principal })
        // The principal parts must repay the full 100000 and the interest parts sum to the
        // header's 6618.55, each within a cent.
        assertEquals(100000.0, rows.sumOf { it.principal }, 0.01)
        assertEquals(6618.55, rows.sumOf { it.interest }, 0.01)

        // a tap on the first row (below the header) shows its split
        val list = schedule(result)
        list.scrollToPosition(1)
        // Scrolling alone lays out nothing under Robolectric, so the list is measured and laid out
        // before a view holder is asked for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = ShadowDialog.getLatestDialog() as TransactionDetailDialog
        // First row: 8884.88 paid minus 1000.00 interest leaves 7884.88 of principal.
        assertEquals("Principal: 7884.88", detail.binding.detailText.text.toString())
        assertEquals("Interest: 1000.00", detail.binding.subtotalText.text.toString())
    }

    @Test
    fun interestOnlyAtOnePercentAMonth() {
        val loan = openLoan()
        loan.binding.frequencyRow.performClick()
        val intent = calculate(loan, "100000", "1", 12, 2)!!
        val result = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        val rows = rows(result)
        // Clicking the frequency row makes the rate of 1 count per month: each month pays 100000 ×
        // 1% = 1000 of interest. The last month also repays the 100000 (101000 in all), and twelve
        // months give 12000 of interest.
        assertEquals(1000.0, rows.first().payment, 1e-9)
        assertEquals(101000.0, rows.last().payment, 1e-9)
        assertEquals("Total interest: 12000.00", header(result).totalInterestText.text.toString())
    }

    @Test
    fun equalPrincipalStopsAtItsHiddenStartingTotal() {
        // the schedule's running interest total starts from a hidden string (""), which BigDecimal refuses
        val intent = calculate(openLoan(), "100000", "12", 12, 1)!!
        assertThrows(NumberFormatException::class.java) {
            Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup()
        }
    }

    @Test
    fun aZeroAmountAndAZeroRateForEqualInstalmentsAreRefused() {
        val loan = openLoan()
        // The same screen is reused for both inputs, and each refusal starts nothing and shows its
        // own toast.
        assertNull(calculate(loan, "0", "12", 12, 0))
        assertEquals("The loan amount must be greater than 0", ShadowToast.getTextOfLatestToast())
        assertNull(calculate(loan, "100000", "0", 12, 0))
        assertEquals("The interest rate cannot be 0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRateWithMoreThanTwoDecimalsIsRefused() {
        val loan = openLoan()
        loan.binding.rateInput.setText("1.234")
        assertEquals("", loan.binding.rateInput.text.toString())
        assertEquals("The value may not be more than ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingUnsavedAsksFirstAndEditTakesTheLoanBackToTheInput() {
        val intent = calculate(openLoan(), "100000", "12", 12, 0)!!
        val result = Robolectric.buildActivity(LoanResultActivity::class.java, intent).setup().get()
        result.findViewById<View>(R.id.adjustLoanCurve).performClick()
        val edit = Robolectric.buildActivity(LoanActivity::class.java, shadowOf(result).nextStartedActivity).setup().get()
        assertEquals("100000", edit.binding.amountInput.text.toString())
        assertEquals("12", edit.binding.termText.text.toString())

        result.findViewById<View>(R.id.titleText).performClick()
        // The title tap only asks for confirmation, so the screen keeps running until the dialog's
        // button is pressed.
        assertTrue(!result.isFinishing)
        (ShadowDialog.getLatestDialog() as MessageDialog).binding.confirmButton.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun theInputsAreBackWhenTheLoanScreenReopens() {
        val controller = Robolectric.buildActivity(LoanActivity::class.java, loanCard()).setup()
        val loan = controller.get()
        loan.binding.frequencyRow.performClick()
        calculate(loan, "2500", "1.5", 36, 2)
        // Pausing and stopping the first screen is what stores its inputs, and idling runs any
        // work that this posts.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        val again = openLoan()
        // The reopened screen restores its inputs asynchronously, so it waits for the amount
        // before checking the other fields.
        waitFor { again.binding.amountInput.text.toString() == "2500" }
        assertEquals("1.5", again.binding.rateInput.text.toString())
        assertEquals("36", again.binding.termText.text.toString())
        // The term of 36 months, method index 2 and the monthly rate mode from frequencyRow all
        // come back with the text.
        assertEquals(36, again.loanTerm)
        assertEquals(2, again.selectedIndex)
        assertEquals(false, again.isPrimaryMode)
    }

    @Test
    fun aSavedLoanIsListedOpensWithItsScheduleAndIsDeletedWithItsResult() {
        saveALoan()
        assertEquals(1, resultRows())
        val history = openHistory()
        // the screen's signature check ran against the empty expected value and ended the process
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        waitFor { history.adapter.items.size == 1 }
        val list = history.binding.rvHistory
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = Robolectric.buildActivity(LoanResultActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        assertEquals("First payment: 8884.88", header(opened).monthlyPaymentText.text.toString())
        assertEquals(12, rows(opened).size)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.anchorView).performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).binding.confirmButton.performClick()
        // Deleting the loan also removes its result row, so both the first loan page and the
        // loan_result count end up empty.
        waitFor { io { it.getLoanPage(0) }.isEmpty() }
        assertEquals(0, resultRows())
        assertTrue(history.adapter.items.isEmpty())
    }

    @Test
    fun clearAllEmptiesTheList() {
        saveALoan()
        saveALoan()
        val history = openHistory()
        waitFor { history.adapter.items.size == 2 }
        history.binding.actionNavigationMore.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener with its first item, the clear-all entry, without drawing the
        // menu.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        waitFor { io { it.isLoanEmpty() } && history.adapter.items.isEmpty() }
        assertEquals(0, resultRows())
    }

    @Test
    fun moreThanTenLoansPageInWithLoadMore() {
        saveALoan()
        val saved = io { it.getLoanPage(0) }.first()
        // Copies the saved loan eleven times with id 0 and principals of 1000 to 11000, linking
        // each result to the new loan's id, for twelve loans in all.
        for (i in 1..11) io {
            val id = it.insertLoan(saved.input.copy(id = 0, principal = 1000.0 * i))
            it.addLoanResult(saved.result.copy(resultId = 0, inputId = id))
        }
        val history = openHistory()
        waitFor { history.adapter.items.size >= 10 }
        // The first page shows at least ten loans, and scrolling to position 10 makes the screen
        // load the rest, up to 12.
        history.binding.rvHistory.scrollToPosition(10)
        waitFor { history.adapter.items.size == 12 }
    }
}
