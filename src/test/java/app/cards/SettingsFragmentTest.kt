/*
 * Drives the settings page through SettingsTab: each test presses a row by its view id and checks
 * the intent, dialog or toast that follows. press returns the started intent, or null when nothing
 * was started. SnackbarHelper.initialized decides whether the update row exists, so the update
 * tests set it before building the tab.
 */
package app.cards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.support.SnackbarHelper
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.SettingsTab
import com.obrelor.calculatorapp.ui.settings.GeneralSettingsActivity
import com.obrelor.calculatorapp.ui.settings.feedback.FeedbackActivity
import com.obrelor.calculatorapp.ui.settings.language.LanguageSetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings page, from the main screen's settings tab. */
@RunWith(AppTestRunner::class)
class SettingsFragmentTest {

    @After
    fun tearDown() {
        // The flag is shared static state. If it were left true, later tests would build their tab
        // with the update row present.
        SnackbarHelper.initialized = false
    }

    @Test
    fun eachRowOpensItsScreen() {
        val tab = SettingsTab()
        val general = tab.press(R.id.common_setting)!!
        assertEquals(GeneralSettingsActivity::class.java.name, general.component!!.className)
        // The general row and the conversion row start the same activity. They differ only in the
        // int extra under the empty key, 1 and 0; the default of -1 would show that the extra is
        // missing.
        assertEquals(1, general.getIntExtra("", -1))
        val conversion = tab.press(R.id.layout_conversion_setting)!!
        assertEquals(GeneralSettingsActivity::class.java.name, conversion.component!!.className)
        assertEquals(0, conversion.getIntExtra("", -1))
        assertEquals(LanguageSetActivity::class.java.name, tab.press(R.id.language)!!.component!!.className)
        assertEquals(FeedbackActivity::class.java.name, tab.press(R.id.help)!!.component!!.className)
    }

    @Test
    fun shareRowSendsTheAppsTextThroughAChooser() {
        val tab = SettingsTab()
        val chooser = tab.press(R.id.share_friend)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The link's prefix is a hidden string: the text is the app's package.
        assertEquals(tab.activity.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateRowOpensTheRateDialog() {
        val tab = SettingsTab()
        // No dialog may exist before the press, so the one found afterwards comes from the rate
        // row.
        assertNull(ShadowDialog.getLatestDialog())
        tab.press(R.id.txt_rate)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog!!.isShowing)
    }

    @Test
    fun secondTapWithinHalfASecondIsIgnored() {
        val tab = SettingsTab()
        tab.activity.findViewById<android.view.View>(R.id.language).performClick()
        // The 100 ms gap is inside the half-second debounce, so the help click is dropped. Only
        // the language screen is started, and the queue is empty after it.
        Thread.sleep(100)
        tab.activity.findViewById<android.view.View>(R.id.help).performClick()
        assertEquals(LanguageSetActivity::class.java.name, shadowOf(tab.activity).nextStartedActivity.component!!.className)
        assertNull(shadowOf(tab.activity).nextStartedActivity)
    }

    @Test
    fun updateRowIsShownOnceAnUpdateWasFoundAndItsCheckFindsNoneHere() {
        // Without the flag the update row is not in the layout at all.
        assertNull(SettingsTab().activity.findViewById(R.id.txt_update))
        SnackbarHelper.initialized = true
        val tab = SettingsTab()
        // The Play service is absent: the check finds no update and nothing is shown or started.
        assertNull(tab.press(R.id.txt_update))
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun updateRowOfflineSaysSo() {
        SnackbarHelper.initialized = true
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With every network cleared, the update row only shows a toast, whose expected text is
        // looked up by resource id.
        shadowOf(cm).clearAllNetworks()
        val tab = SettingsTab()
        tab.press(R.id.txt_update)
        assertEquals(tab.activity.getString(2131886586), ShadowToast.getTextOfLatestToast())
    }
}
