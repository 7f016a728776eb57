package app.cards

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import app.support.SnackbarHelper
import com.obrelor.calculatorapp.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The settings page of the main screen, hosted the way the main screen's pager hosts it.
 * Once MainActivity is in the build these start from its settings tab.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var activity: AppCompatActivity

    private fun open(): SettingsFragment {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun press(id: Int) {
        activity.findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @After
    fun tearDown() {
        SnackbarHelper.initialized = false
    }

    @Test
    fun generalRowOpensGeneralSettingsWithExtraOne() {
        open()
        press(R.id.common_setting)
        val intent = started()
        assertEquals(GeneralSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("", -1))
    }

    @Test
    fun conversionRowOpensGeneralSettingsWithExtraZero() {
        open()
        press(R.id.layout_conversion_setting)
        val intent = started()
        assertEquals(GeneralSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("", -1))
    }

    @Test
    fun languageAndHelpRowsOpenTheirScreens() {
        open()
        press(R.id.language)
        assertEquals(LanguageSetActivity::class.java.name, started().component!!.className)
        open()
        press(R.id.help)
        assertEquals(FeedbackActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun shareRowSendsTheAppsTextThroughAChooser() {
        open()
        press(R.id.share_friend)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(activity.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateRowOpensTheRateDialog() {
        open()
        press(R.id.txt_rate)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog!!.isShowing)
    }

    @Test
    fun secondTapWithinHalfASecondIsIgnored() {
        open()
        press(R.id.language)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        press(R.id.help)
        assertEquals(LanguageSetActivity::class.java.name, started().component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun updateRowIsShownOnlyOnceAnUpdateWasFound() {
        open()
        assertNull(activity.findViewById(R.id.txt_update))
        SnackbarHelper.initialized = true
        open()
        assertNotNull(activity.findViewById(R.id.txt_update))
    }

    @Test
    fun updateRowOfflineSaysSoAndWithoutAnUpdateDoesNothing() {
        SnackbarHelper.initialized = true
        open()
        press(R.id.txt_update)
        assertNull(ShadowToast.getLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).clearAllNetworks()
        open()
        press(R.id.txt_update)
        assertEquals(activity.getString(2131886586), ShadowToast.getTextOfLatestToast())
    }
}
