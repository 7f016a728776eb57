package com.obrelor.calculatorapp.ui.settings

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.VibratorHolder
import com.obrelor.calculatorapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import remoteconfig2.RemoteSettings

/** General settings, started with the intent the settings rows build (extra 0 or 1). */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingsActivityTest {

    private fun open(mode: Int): GeneralSettingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GeneralSettingsActivity::class.java).putExtra("", mode)
        return Robolectric.buildActivity(GeneralSettingsActivity::class.java, intent).setup().get()
    }

    private fun GeneralSettingsActivity.press(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun choose(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun GeneralSettingsActivity.rowTexts(id: Int): List<String> {
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(findViewById(id))
        return texts
    }

    @Before
    fun setUp() {
        evrato.ContextHolder.appContext = RuntimeEnvironment.getApplication()
        RemoteSettings.isFirstEnabled = false
        RemoteSettings.isSecondEnabled = false
        RemoteSettings.isFourthEnabled = true
        RemoteSettings.attemptLimit = 1
        RemoteSettings.retryCount = 0
        RemoteSettings.timeoutSeconds = 4
        VibratorHolder.vibrationEnabled = false
    }

    @Test
    fun signatureCheckFires() {
        open(0)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun vibrationIsKeptOnAndOff() {
        val activity = open(0)
        activity.press(R.id.settingsAccessAccessCode)
        assertTrue(RemoteSettings.isFirstEnabled)
        assertTrue(VibratorHolder.vibrationEnabled)
        activity.press(R.id.settingsAccessAccessCode)
        assertFalse(RemoteSettings.isFirstEnabled)
        assertFalse(VibratorHolder.vibrationEnabled)
    }

    @Test
    fun keepScreenOnSetsAndClearsTheWindowFlag() {
        val activity = open(0)
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        activity.press(R.id.settingsAccessDisableAccessCode)
        assertTrue(RemoteSettings.isSecondEnabled)
        assertTrue(activity.window.attributes.flags and flag != 0)
        activity.press(R.id.settingsAccessDisableAccessCode)
        assertFalse(RemoteSettings.isSecondEnabled)
        assertEquals(0, activity.window.attributes.flags and flag)
    }

    @Test
    fun defaultKeyboardChoiceIsStoredAndShown() {
        val activity = open(0)
        activity.press(R.id.settingsAccessMaximumPasscodeAttempts)
        choose(2)
        assertEquals(2, RemoteSettings.attemptLimit)
        assertTrue(activity.rowTexts(R.id.settingsAccessMaximumPasscodeAttempts).contains(activity.getString(R.string.nums_7)))
    }

    @Test
    fun separatorStyleChoiceIsStored() {
        val activity = open(0)
        activity.press(R.id.settingsAccessConnectionTimeout)
        choose(1)
        assertEquals(1, RemoteSettings.timeoutSeconds)
    }

    @Test
    fun restoreAndPrecisionAreKept() {
        val activity = open(1)
        activity.press(R.id.settingsAccessUnstableInternet)
        assertFalse(RemoteSettings.isFourthEnabled)
        activity.press(R.id.settingsAccessConnectionAttemptsCount)
        choose(1)
        assertEquals(1, RemoteSettings.retryCount)
    }
}
