/*
 * Checks the general settings screen, which the settings tab opens from its conversion and common
 * rows. Each test flips a switch or picks an option, then checks three things: the stored value in
 * RemoteSettings, what the screen shows, and how a later start of the app reads it. A later start
 * is modelled by running Application.onCreate again or by building a new SettingsTab. The settings
 * are global static state, so defaults resets them before and after each test.
 */
package com.obrelor.calculatorapp.ui.settings

import android.os.Process
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.NumberFormatHelper
import app.support.VibratorHolder
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.SettingsTab
import com.obrelor.calculatorapp.SettingsTab.Companion.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import remoteconfig2.RemoteSettings

/** General settings, opened by the settings tab's rows (conversion row: extra 0, general row: extra 1). */
@RunWith(AppTestRunner::class)
class GeneralSettingsActivityTest {

    private fun open(tab: SettingsTab, row: Int): GeneralSettingsActivity {
        // Clears the killed-process record first, so wasKilled afterwards reflects only this
        // opening.
        ShadowProcess.clearKilledProcesses()
        return tab.open(row, GeneralSettingsActivity::class.java)
    }

    private fun GeneralSettingsActivity.press(id: Int) {
        findViewById<View>(id).performClick()
        // Idles the main looper so that the work posted by the click, such as storing and
        // redrawing, has run before the test checks it.
        idle()
    }

    private fun choose(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks the option at this position in the latest AlertDialog's list, which is what a tap
        // on that option does.
        dialog.listView.performItemClick(null, index, index.toLong())
        idle()
    }

    private fun GeneralSettingsActivity.rowTexts(id: Int): List<String> {
        val texts = ArrayList<String>()
        // Walks the row's view tree depth-first and collects the text of every TextView, so a test
        // can look for a value shown anywhere in the row.
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(findViewById(id))
        return texts
    }

    /** The settings' defaults, before each test and again after it (the settings outlive a test). */
    @Before
    @After
    fun defaults() {
        // The settings read the app context from ContextHolder, so it is set before anything else.
        evrato.ContextHolder.appContext = RuntimeEnvironment.getApplication()
        RemoteSettings.isFirstEnabled = false
        RemoteSettings.isSecondEnabled = false
        RemoteSettings.isFourthEnabled = true
        RemoteSettings.attemptLimit = 1
        RemoteSettings.retryCount = 0
        RemoteSettings.timeoutSeconds = 4
        RemoteSettings.pendingDeepLink = ""
        VibratorHolder.vibrationEnabled = false
    }

    @Test
    fun vibrationIsKeptOnAndOffBehindTheSignatureCheck() {
        val activity = open(SettingsTab(), R.id.layout_conversion_setting)
        assertTrue("the check fired", ShadowProcess.wasKilled(Process.myPid()))
        activity.press(R.id.settingsAccessAccessCode)
        assertTrue(RemoteSettings.isFirstEnabled)
        assertTrue(VibratorHolder.vibrationEnabled)
        // The next start of the app's process reads the kept choice; a calculator key then vibrates.
        VibratorHolder.vibrationEnabled = false
        // Vibration is first turned off in memory, so a 50 ms pulse on key 2 shows that the
        // restart read the stored choice.
        RuntimeEnvironment.getApplication().onCreate()
        SettingsTab(openTab = false).tap(R.id.key_2)
        assertEquals(50L, shadowOf(VibratorHolder.vibrator).milliseconds)
        activity.press(R.id.settingsAccessAccessCode)
        assertFalse(RemoteSettings.isFirstEnabled)
        assertFalse(VibratorHolder.vibrationEnabled)
    }

    @Test
    fun keepScreenOnSetsAndClearsTheWindowFlagAndTheNextStartKeepsIt() {
        val activity = open(SettingsTab(), R.id.layout_conversion_setting)
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        activity.press(R.id.settingsAccessDisableAccessCode)
        assertTrue(RemoteSettings.isSecondEnabled)
        assertTrue(activity.window.attributes.flags and flag != 0)
        // A newly started tab's window carries the flag too, so the choice applies to later
        // screens and not only the open one.
        assertTrue(SettingsTab(openTab = false).activity.window.attributes.flags and flag != 0)
        activity.press(R.id.settingsAccessDisableAccessCode)
        assertFalse(RemoteSettings.isSecondEnabled)
        assertEquals(0, activity.window.attributes.flags and flag)
        assertEquals(0, SettingsTab(openTab = false).activity.window.attributes.flags and flag)
    }

    @Test
    fun defaultKeyboardChoiceDecidesTheCalculatorsKeyboardOnTheNextStart() {
        val activity = open(SettingsTab(), R.id.layout_conversion_setting)
        activity.press(R.id.settingsAccessMaximumPasscodeAttempts)
        // Option 2 is stored as attemptLimit 2, and the row then shows its label.
        choose(2)
        assertEquals(2, RemoteSettings.attemptLimit)
        assertTrue(activity.rowTexts(R.id.settingsAccessMaximumPasscodeAttempts).contains(activity.getString(R.string.nums_7)))
        // The switch's label names the other keyboard: the scientific one is up.
        val next = SettingsTab(openTab = false).activity
        assertEquals(next.getString(R.string.number_type), next.findViewById<TextView>(R.id.type_text).text.toString())
    }

    @Test
    fun separatorStyleChoiceIsStoredAndReadByTheNextStart() {
        val activity = open(SettingsTab(), R.id.layout_conversion_setting)
        activity.press(R.id.settingsAccessConnectionTimeout)
        choose(1)
        assertEquals(1, RemoteSettings.timeoutSeconds)
        // The next start of the app's process sets the Application up again; style 1 groups no digits.
        // (The separators and the digit pattern are hidden strings: no style changes the digits shown.)
        RuntimeEnvironment.getApplication().onCreate()
        assertFalse(NumberFormatHelper.enabled)
    }

    @Test
    fun withRestoreOnTheLastExpressionComesBackAndWithItOffItDoesNot() {
        val tab = SettingsTab(openTab = false)
        // Types 2 ÷ 3 on the calculator before the settings are opened, so there is an expression
        // to restore.
        tab.tap(R.id.key_2, R.id.key_divide, R.id.key_3)
        tab.openTab()
        val activity = open(tab, R.id.common_setting)
        // Leaving the tab ends it with its expression; the next tab, started fresh, shows "2÷3"
        // while restore is on.
        tab.leave()
        val next = SettingsTab(openTab = false)
        assertEquals("2÷3", next.activity.findViewById<TextView>(R.id.process_input).text.toString())

        activity.press(R.id.settingsAccessUnstableInternet)
        assertFalse(RemoteSettings.isFourthEnabled)
        next.leave()
        // After restore is switched off and the tab is left again, a fresh tab starts with an
        // empty expression.
        assertEquals("", SettingsTab(openTab = false).activity.findViewById<TextView>(R.id.process_input).text.toString())
    }

    @Test
    fun precisionChoiceIsStoredAndShowsTwoThirdsInThatFormat() {
        val activity = open(SettingsTab(), R.id.common_setting)
        activity.press(R.id.settingsAccessConnectionAttemptsCount)
        choose(1)
        assertEquals(1, RemoteSettings.retryCount)
        // Option 1 is stored as retryCount 1, and the row shows two thirds in that format, rounded
        // to 0.67.
        assertTrue(activity.rowTexts(R.id.settingsAccessConnectionAttemptsCount).contains("0.67"))
    }
}
