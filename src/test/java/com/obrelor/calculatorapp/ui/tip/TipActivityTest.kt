/*
 * Robolectric tests of the tip screen. Setup builds TipActivity from the intent that the tools
 * tab's card 3 would send, runs it to resumed and drains the main looper. Each test then writes
 * the bill, people, tip and service fields through the view binding and reads the four result
 * texts. No test idles between a field change and its check, so the results already match the
 * fields by the time setText returns.
 */
package com.obrelor.calculatorapp.ui.tip

import android.content.Intent
import android.os.Looper
import android.os.Process
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.toolsCardIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/** Opens the tip screen as a user does: MainActivity, the tools tab, the tip card (card 3). */
@RunWith(AppTestRunner::class)
class TipActivityTest {
    private lateinit var activity: TipActivity
    /**
     * Read through `activity` on each use, so `b` never points at a binding older than the one
     * setup built.
     */
    private val b get() = activity.binding

    @Before
    fun openFromTheToolsTab() {
        // setup() takes the activity through create, start and resume before it is returned.
        activity = Robolectric.buildActivity(TipActivity::class.java, toolsCardIntent(3)).setup().get()
        // Runs the tasks the activity posted while starting, so every test begins with no pending
        // work.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The keypad's keys send hidden (empty) key texts, so the fields are filled as the keypad would leave them
    private fun fill(bill: String, people: String, tip: String, service: String) {
        // Every setText can recompute the results, so intermediate results appear while filling;
        // only the values after the service field count.
        b.billInput.setText(bill)
        b.secondaryInput.setText(people)
        b.tipInput.setText(tip)
        b.serviceInput.setText(service)
    }

    /**
     * Fixed order: total, tip, per-person total, per-person tip.
     */
    private fun results() = listOf(b.totalText, b.tipText, b.perPersonTotalText, b.perPersonTipText).map { it.text.toString() }

    @Test
    fun tipOnTheBillAloneIsSplitAmongThePeopleBehindTheSignatureCheck() {
        // Robolectric only records Process.killProcess, so this shows the app asked to end its own
        // process during startup while the screen below still works.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        fill("100", "4", "15", "10")
        b.roundSwitch.isChecked = true
        // With the switch on, the tip is taken on the bill alone: 15 % of 100 = 15, total 100 + 15
        // + 10 = 125, per person 125 / 4 = 31.25 and 15 / 4 = 3.75.
        assertEquals(listOf("125", "15", "31.25", "3.75"), results())
    }

    @Test
    fun tipOnBillPlusServiceWhenTheSwitchIsOff() {
        // Per person 126.5 / 4 = 31.625 shows as "31.63" and 16.5 / 4 = 4.125 as "4.13", so halves
        // at the third decimal round up.
        fill("100", "4", "15", "10")
        // tip 15 % of 110 = 16.5, total 100 + 16.5 + 10
        assertEquals(listOf("126.5", "16.5", "31.63", "4.13"), results())
    }

    @Test
    fun switchingTheTipToAnAmountKeepsTheSameTip() {
        b.roundSwitch.isChecked = true
        fill("200", "2", "15", "10")
        assertEquals("30", b.tipText.text.toString())
        // The percent tip (15 % of 200 = 30) becomes an amount of 30, so no result moves.
        b.tipFlatButton.performClick()
        assertEquals("30", b.tipInput.text.toString())
        // Total 200 + 30 + 20 (the 10 % service), split by two: 125 and 15.
        assertEquals(listOf("250", "30", "125", "15"), results())
    }

    @Test
    fun switchingTheServiceToAnAmountConvertsItsValue() {
        b.roundSwitch.isChecked = true
        fill("200", "2", "15", "10")
        // The 10 % service on 200 becomes an amount of 20, so the total stays 250.
        b.serviceChargeFlatButton.performClick()
        assertEquals("20", b.serviceInput.text.toString())
        assertEquals("250", b.totalText.text.toString())
    }

    @Test
    fun aBillAboveTheLimitIsRefused() {
        b.billInput.setText("999999999")
        // A tenth digit is rejected outright, and the field keeps its nine digits.
        b.billInput.text!!.append("9")
        assertEquals("999999999", b.billInput.text.toString())
        // The whole ".999" append is refused rather than cut down, so no decimals can follow a
        // full-length bill.
        b.billInput.text!!.append(".999")
        assertEquals("999999999", b.billInput.text.toString())
    }

    @Test
    fun shareSendsTheResult() {
        b.roundSwitch.isChecked = true
        fill("100", "4", "15", "10")
        b.shareButton.performClick()
        // Fails with ClassCastException if the latest dialog is of another type.
        val dialog = ShadowDialog.getLatestDialog() as app.base2.ResultDialog
        dialog.binding.primaryButton.performClick()
        // The chooser starts only after the looper runs what the button click posted.
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // the action and the extra's key are hidden strings of the app
        val text = sent.getStringExtra(sent.action)!!
        // The message argument is the shared text itself, so a failure prints what was sent; 100
        // is the bill, 31.25 and 3.75 are the per-person figures.
        assertTrue(text, text.contains("100") && text.contains("3.75") && text.contains("31.25"))
    }
}
