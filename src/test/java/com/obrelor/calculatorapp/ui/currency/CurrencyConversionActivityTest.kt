/*
 * Tests the currency screen end to end. Each test points CurrencyPrefs at a RatesServer on a free
 * port, or at one already stopped, then starts MainActivity, taps the tools tab's currency card
 * and builds the screen from the intent that tap started. Helpers then act as a user would: they
 * choose a row count in the ToggleGridDialog, pick codes in the CurrencyPickerActivity dialog and
 * type into a row's InputView, and they read back the adapter's codes and the rows' shown amounts.
 * setUp clears the shared prefs, the repository's replay cache and the pre-cache listener, so one
 * test's rates and settings don't reach the next. Because rates travel over a real socket, waitFor
 * polls in wall-clock time while running the main looper.
 */
package com.obrelor.calculatorapp.ui.currency

import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.ToggleGridDialog
import app.currency.ui.CurrencyPreCacheHelper
import app.prefs.CurrencyPrefs
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.toolsCardIntent
import com.obrelor.calculatorapp.view.InputView
import currency.CurrencyRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import ratesserver.RatesServer
import remoteconfig2.RemoteSettings
import java.time.Duration

/**
 * The currency card's screen, started from the currency card on MainActivity's tools tab, against
 * the rates stand-in server serving [TABLE].
 */
@RunWith(AppTestRunner::class)
class CurrencyConversionActivityTest {
    /**
     * The current test's rates server. It is null when none was started or after it was stopped by
     * hand, so tearDown only stops one that is still running.
     */
    private var server: RatesServer? = null

    @Before
    fun setUp() {
        // Registers the same free-space figures as the app's other test starts, so the data
        // partition reads as having room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        // commit writes synchronously, so the cleared prefs are in place before the test seeds or
        // reads them.
        CurrencyPrefs.prefs.edit().clear().commit()
        // resetReplayCache, as on a MutableSharedFlow, drops the last emitted rates so a new
        // screen's collector doesn't receive a previous test's table at once.
        CurrencyRepository.rates.resetReplayCache()
        // Clears the listener that a previous test's screen may have left on the shared helper
        // object.
        CurrencyPreCacheHelper.listener = null
    }

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun serve(table: String = TABLE) {
        // Port 0 lets the server take any free port. Its url() is then stored under KEY_RATES_URL,
        // so serve must run before launch for the screen to fetch from it.
        server = RatesServer(0, table).start()
        CurrencyPrefs.prefs.edit().putString(CurrencyPrefs.KEY_RATES_URL, server!!.url()).commit()
    }

    /** Points the app at this machine's rates address with nothing listening there. */
    private fun serverStopped() {
        // Starting and then stopping leaves a real local address with nothing answering, so a
        // fetch fails there instead of reaching a live server.
        serve()
        server!!.stop()
        server = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Allows ten seconds of wall clock; check then throws IllegalStateException naming what
        // was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The real sleep lets work on other threads move on, and idle then runs whatever they
            // posted to the main looper.
            Thread.sleep(20)
            idle()
        }
    }

    /** Starts the app, opens the tools tab and taps the currency card. */
    private fun launch(): CurrencyConversionActivity {
        // Card 1 on the tools tab is the currency card.
        val intent = toolsCardIntent(1)
        // Forgets kills recorded so far, so ratesLoadAndTheBaseRowConvertsIntoTheOthers' wasKilled
        // check sees only a kill from this screen's start.
        ShadowProcess.clearKilledProcesses()
        return Robolectric.buildActivity(CurrencyConversionActivity::class.java, intent).setup().get()
    }

    private fun launchLoaded(): CurrencyConversionActivity {
        val activity = launch()
        // The list turns VISIBLE once rates are shown. The failing-load tests use launch instead
        // and wait for a toast.
        waitFor("the rates") { activity.binding.rvCurrency.visibility == View.VISIBLE }
        return activity
    }

    /**
     * A 1080×20000 px exact measure and layout binds the rows these short lists hold without a
     * real window, so holders and child views can be looked up.
     */
    private fun RecyclerView.layOut() {
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 1080, 20000)
    }

    private fun CurrencyConversionActivity.row(position: Int): View {
        // Idles first so pending adapter updates are bound. The !! fails the test if the row is
        // scrolled off or absent.
        idle()
        return binding.rvCurrency.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun CurrencyConversionActivity.codes() = adapter.data.map { it.code }

    /**
     * Drops grouping commas, so "1,000" compares as "1000".
     */
    private fun CurrencyConversionActivity.shown(position: Int) =
        row(position).findViewById<InputView>(R.id.inputText).text.toString().replace(",", "")

    private fun CurrencyConversionActivity.type(position: Int, amount: String) {
        val input = row(position).findViewById<InputView>(R.id.inputText)
        // Focus comes before the text. typingInAnotherRowMakesItTheBase relies on this to make the
        // typed row the adapter's selectedIndex.
        input.requestFocus()
        input.setText(amount)
        idle()
    }

    /** Opens the picker from the row and returns it with its list laid out. */
    private fun CurrencyConversionActivity.openPicker(position: Int): CurrencyPickerActivity {
        // The countryDropDown opens the picker as a dialog, so the latest dialog is the one just
        // shown.
        row(position).findViewById<View>(R.id.countryDropDown).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as CurrencyPickerActivity
        assertTrue(picker.isShowing)
        return picker
    }

    private fun CurrencyPickerActivity.listedCodes(): List<String> {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layOut()
        // Only bound children can be read, which is why the list is laid out first. mapNotNull
        // skips any child without a code view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.code)?.text?.toString() }
    }

    private fun CurrencyPickerActivity.tap(code: String) {
        // first throws NoSuchElementException when the code isn't listed, which fails the test.
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layOut()
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.code)?.text?.toString() == code }
            .performClick()
        idle()
    }

    private fun CurrencyPickerActivity.search(query: String) {
        // Lets 600 ms of looper time pass before each query, running any delayed messages that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        findViewById<EditText>(R.id.editText).setText(query)
        idle()
    }

    /** The count dialog's choice of [count] rows, then [codes] picked for the new rows. */
    private fun CurrencyConversionActivity.rows(count: Int, vararg codes: String) {
        // The count dialog's items are checked by index up to ten, and the one whose text equals
        // the count is clicked.
        binding.layerCount.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ToggleGridDialog
        (0 until 10).mapNotNull { dialog.getItemView(it) }.first { it.text.toString() == count.toString() }.performClick()
        idle()
        // New rows start at position 1, so the i-th code goes to row i + 1. Row 0 keeps USD.
        codes.forEachIndexed { i, code -> openPicker(i + 1).tap(code) }
    }

    @Test
    fun ratesLoadAndTheBaseRowConvertsIntoTheOthers() {
        serve()
        val activity = launchLoaded()
        // ShadowProcess records a kill of this pid instead of ending the JVM. launch cleared
        // earlier kills, so this one comes from this start.
        assertTrue("signature check fired", ShadowProcess.wasKilled(android.os.Process.myPid()))
        // A fresh screen has the single row USD.
        assertEquals(listOf("USD"), activity.codes())
        activity.rows(3, "EUR", "GBP")
        assertEquals(listOf("USD", "EUR", "GBP"), activity.codes())

        activity.type(0, "100")
        // rate(target) × 100 ÷ rate(base): EUR 0.8 × 100 ÷ 1, GBP 0.5 × 100 ÷ 1
        assertEquals("80", activity.shown(1))
        assertEquals("50", activity.shown(2))
        // The summary has one line per other row: 1 base equals rate(target) ÷ rate(base) of it.
        assertEquals("1 USD = 0.8 EUR\n1 USD = 0.5 GBP", activity.summaryBinding.tvRates.text.toString())
    }

    @Test
    fun typingInAnotherRowMakesItTheBase() {
        serve()
        val activity = launchLoaded()
        activity.rows(3, "EUR", "GBP")
        activity.type(0, "100")
        activity.type(2, "10")
        // selectedIndex follows the row typed into last.
        assertEquals(2, activity.adapter.selectedIndex)
        // from GBP 10: USD 1 × 10 ÷ 0.5, EUR 0.8 × 10 ÷ 0.5
        assertEquals("20", activity.shown(0))
        assertEquals("16", activity.shown(1))
    }

    @Test
    fun rowsStillOnScreenFollowTheBaseWhenTheFirstRowIsScrolledAway() {
        serve()
        val activity = launchLoaded()
        activity.rows(4, "EUR", "GBP")
        activity.binding.rvCurrency.scrollToPosition(3)
        activity.openPicker(3).tap("JPY")
        // Row 3 was blank until JPY was picked. Row 0 is no longer bound here, so the conversion
        // has to reach the on-screen rows without the first row's holder.
        assertNull(activity.binding.rvCurrency.findViewHolderForAdapterPosition(0))
        activity.type(3, "150")
        // from JPY 150: EUR 0.8 × 150 ÷ 150, GBP 0.5 × 150 ÷ 150
        assertEquals("0.8", activity.shown(1))
        assertEquals("0.5", activity.shown(2))
    }

    @Test
    fun twoRowsSwap() {
        serve()
        val activity = launchLoaded()
        activity.rows(2, "EUR")
        activity.type(0, "100")
        activity.row(0).findViewById<View>(R.id.ivSwap).performClick()
        idle()
        assertEquals(listOf("EUR", "USD"), activity.codes())
        // the typed amount stays with its row's place; USD is converted from EUR 100
        assertEquals("100", activity.shown(0))
        // 1 × 100 ÷ 0.8 = 125 with EUR, holding 100, now the base.
        assertEquals("125", activity.shown(1))
    }

    @Test
    fun aSwapThatCannotConvertKeepsBothRowsAndTheirAmounts() {
        // a currency the source lists without a rate
        serve(TABLE.replace("]}", """,{"code":"VES","name":"Bolivar","rate":"0"}]}"""))
        val activity = launchLoaded()
        activity.rows(2, "VES")
        activity.type(0, "100")
        // The amount VES shows before the swap, at a zero rate.
        val converted = activity.shown(1)
        activity.row(0).findViewById<View>(R.id.ivSwap).performClick()
        idle()
        // Converting from VES would divide by its rate of 0 (USD 1 × 100 ÷ 0), and the order stays
        // USD, VES.
        assertEquals(listOf("USD", "VES"), activity.codes())
        assertEquals("100", activity.shown(0))
        assertEquals(converted, activity.shown(1))
    }

    @Test
    fun thePickerOpensEmptyWhenTheRefreshAfterShownRatesFails() {
        serve()
        // The first launch loads and stores the rates, and finishing it leaves that cache behind.
        launchLoaded().finish()
        server!!.stop()
        server = null
        // Eleven minutes back puts the cache past the ten-minute limit, so this launch fetches
        // again from the stopped server.
        CurrencyPrefs.lastUpdateTime = System.currentTimeMillis() - 11 * 60 * 1000L
        val activity = launch()
        waitFor("the failure") { ShadowToast.getLatestToast() != null }
        // After the failed refresh the picker lists nothing, although rates were cached and shown
        // before.
        assertEquals(emptyList<String>(), activity.openPicker(0).listedCodes())
    }

    @Test
    fun searchingByCodeAndByNameFindsACurrencyAndPickingItChangesTheRow() {
        serve()
        val activity = launchLoaded()
        activity.rows(2, "EUR")

        val picker = activity.openPicker(1)
        // "gb" matches the code GBP; later "yen" matches only the name Japanese Yen.
        picker.search("gb")
        assertEquals(listOf("GBP"), picker.listedCodes())
        picker.search("") // an emptied search shows the whole list again
        assertTrue(picker.listedCodes().containsAll(listOf("USD", "EUR", "GBP", "JPY")))
        picker.search("yen")
        assertEquals(listOf("JPY"), picker.listedCodes())
        picker.tap("JPY")

        assertEquals(listOf("USD", "JPY"), activity.codes())
        // The picked code leads the list saved under RemoteSettings.listKey.
        assertTrue((RemoteSettings.readValue("", RemoteSettings.listKey) as String).startsWith("JPY"))
        activity.type(0, "2")
        // 150 × 2 ÷ 1 = 300 JPY.
        assertEquals("300", activity.shown(1))
    }

    @Test
    fun tappingTheAmountOfARowWithoutACurrencyOpensThePicker() {
        serve()
        val activity = launchLoaded()
        activity.rows(2)
        activity.row(1).findViewById<InputView>(R.id.inputText)
            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
        (ShadowDialog.getLatestDialog() as CurrencyPickerActivity).tap("EUR")
        assertEquals(listOf("USD", "EUR"), activity.codes())
    }

    @Test
    fun aFreshCacheStillConvertsWithTheServerStopped() {
        serverStopped()
        // The table is stored as just fetched, so the screen converts from the cache with nothing
        // listening.
        CurrencyPrefs.prefs.edit().putString(CurrencyPrefs.CACHE_KEY, TABLE).commit()
        CurrencyPrefs.lastUpdateTime = System.currentTimeMillis()
        val activity = launchLoaded()
        activity.rows(2, "EUR")
        activity.type(0, "100")
        assertEquals("80", activity.shown(1))
    }

    @Test
    fun aCacheOlderThanTenMinutesIsFetchedAgain() {
        serve()
        // The cached EUR rate is 0.9 against the server's 0.8. The final 80 instead of 90 shows
        // the refetched table replaced the stale one.
        CurrencyPrefs.prefs.edit().putString(CurrencyPrefs.CACHE_KEY, TABLE.replace("0.8", "0.9")).commit()
        CurrencyPrefs.lastUpdateTime = System.currentTimeMillis() - 11 * 60 * 1000L
        val activity = launchLoaded()
        // The cache equals TABLE only once the refetch has been stored.
        waitFor("the fetched rates") { CurrencyPrefs.read("", CurrencyPrefs.CACHE_KEY) == TABLE }
        activity.rows(2, "EUR")
        activity.type(0, "100")
        assertEquals("80", activity.shown(1))
    }

    @Test
    fun anUnreadableCacheShowsTheFailureAndIsCleared() {
        serverStopped()
        CurrencyPrefs.prefs.edit().putString(CurrencyPrefs.CACHE_KEY, "no rates here").commit()
        CurrencyPrefs.lastUpdateTime = System.currentTimeMillis()
        val activity = launch()
        waitFor("the failure") { ShadowToast.getLatestToast() != null }
        // After the failure the unparsable cache reads back empty and the list stays INVISIBLE.
        assertEquals("", CurrencyPrefs.read("", CurrencyPrefs.CACHE_KEY))
        assertEquals(View.INVISIBLE, activity.binding.rvCurrency.visibility)
    }

    @Test
    fun withoutACacheAndWithTheServerStoppedTheScreenShowsItsFailure() {
        serverStopped()
        val activity = launch()
        // The CurrencyDialog is up right after launch. Once the failure toast shows, loadingDialog
        // is null.
        assertTrue(ShadowDialog.getLatestDialog() is app.dialog.CurrencyDialog)
        waitFor("the failure") { ShadowToast.getLatestToast() != null }
        assertNull(activity.loadingDialog)
        assertEquals(View.INVISIBLE, activity.binding.rvCurrency.visibility)
    }

    private companion object {
        /**
         * USD at rate 1 is the reference. Every worked number in these tests is rate(target) ×
         * amount ÷ rate(base) taken from this table.
         */
        const val TABLE = """{"rates":[{"code":"USD","name":"US Dollar","rate":"1"},""" +
            """{"code":"EUR","name":"Euro","rate":"0.8"},{"code":"GBP","name":"British Pound","rate":"0.5"},""" +
            """{"code":"JPY","name":"Japanese Yen","rate":"150"}]}"""
    }
}
