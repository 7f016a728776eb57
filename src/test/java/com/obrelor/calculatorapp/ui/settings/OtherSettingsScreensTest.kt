/*
 * Opens settings screens that sit outside the general settings. Feedback is opened through the
 * settings tab's help row, and the remove-ads, policy and debug screens are built straight from
 * their classes. setUp sets the app context and clears the killed-process record, so checkFired
 * sees only a kill caused by the screen under test. Each test then uses the screen's controls and
 * checks what it starts, finishes or stores.
 */
package com.obrelor.calculatorapp.ui.settings

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.SettingsTab
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import com.obrelor.calculatorapp.ui.settings.remove_ad.RemoveAdActivity
import com.obrelor.calculatorapp.ui.test.DebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import remoteconfig2.FallbackSettings

/**
 * Feedback, from the settings tab's help row; remove ads, policy and debug, which no row of the
 * app opens: each started as a screen of its own.
 */
@RunWith(AppTestRunner::class)
class OtherSettingsScreensTest {

    /**
     * Asserts that this test's process was recorded as killed since the record was last cleared.
     */
    private fun checkFired() = assertTrue(ShadowProcess.wasKilled(Process.myPid()))

    private fun openFeedback(): FeedbackActivity {
        val tab = SettingsTab()
        // Opening the tab may record a kill of its own, so the record is cleared again before the
        // feedback screen opens.
        ShadowProcess.clearKilledProcesses()
        return tab.open(R.id.help, FeedbackActivity::class.java)
    }

    @Before
    fun setUp() {
        evrato.ContextHolder.appContext = RuntimeEnvironment.getApplication()
        ShadowProcess.clearKilledProcesses()
    }

    @Test
    fun blankFeedbackSendsNothing() {
        val activity = openFeedback()
        checkFired()
        // Only spaces, so the text counts as blank: nothing is sent and the screen stays open.
        activity.findViewById<EditText>(R.id.edit_text).setText("   ")
        activity.findViewById<View>(R.id.icon_view).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun feedbackTextIsSentAsAnEmailAndTheScreenCloses() {
        val activity = openFeedback()
        activity.findViewById<EditText>(R.id.edit_text).setText(" the keys are too small ")
        activity.findViewById<View>(R.id.icon_view).performClick()
        // Idles the looper so the posted send has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val mail: Intent = shadowOf(activity).nextStartedActivity
        // The action, type and extra names are hidden strings: the body is the one string extra.
        val body = mail.extras!!.getString("")!!
        // The text is trimmed and followed by a blank line and the phone specs, which include the
        // device model.
        assertTrue(body.startsWith("the keys are too small\n\n" + activity.getString(R.string.feedback_phone_specs)))
        assertTrue(body.contains(Build.MODEL))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun removeAdsWithNothingBoughtShowsTheScreenAndGoesBack() {
        val activity = Robolectric.buildActivity(RemoveAdActivity::class.java).setup().get()
        checkFired()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_remove).visibility)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun policyShowsItsText() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MyPolicyActivity::class.java)
            .putExtra("", "We keep no data.")
        val activity = Robolectric.buildActivity(MyPolicyActivity::class.java, intent).setup().get()
        checkFired()
        assertEquals("We keep no data.", activity.findViewById<TextView>(R.id.text_view).text.toString())
        activity.findViewById<View>(R.id.image_return).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun debugSwitchesAndModeAreStored() {
        // All three flags start false, so the wait below ends only once each switch click has
        // stored true.
        FallbackSettings.flagFirst = false
        FallbackSettings.flagSecond = false
        FallbackSettings.flagThird = false
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        checkFired()
        activity.findViewById<SwitchCompat>(R.id.debug_switch_two).performClick()
        activity.findViewById<SwitchCompat>(R.id.debug_switch_three).performClick()
        activity.findViewById<SwitchCompat>(R.id.debug_switch_one).performClick()
        // These flags are written in the background: wait for the store.
        val until = System.nanoTime() + 5_000_000_000
        while (!(FallbackSettings.flagFirst && FallbackSettings.flagSecond && FallbackSettings.flagThird) && System.nanoTime() < until) Thread.sleep(20)
        assertTrue(FallbackSettings.flagFirst)
        assertTrue(FallbackSettings.flagSecond)
        assertTrue(FallbackSettings.flagThird)
        activity.findViewById<RadioGroup>(R.id.debug_mode_group).check(R.id.debug_mode_five)
        // Checking a mode's radio button stores that mode's label as the default name.
        assertEquals(activity.getString(R.string.debug_mode_five), FallbackSettings.defaultName)
        // The sections run their handlers without failing; the first shows its notice.
        listOf(R.id.debug_section_two, R.id.debug_section_four, R.id.debug_section_one)
            .forEach { activity.findViewById<View>(it).performClick() }
        // Section one is clicked last, so its notice is the latest toast.
        assertEquals(activity.getString(R.string.debug_section_notice), ShadowToast.getTextOfLatestToast())
    }
}
