/*
 * Checks the language screen that the settings tab opens from its language row. The screen reads
 * its current choice from the "language_sp" preferences, which setUp resets to index 0. Choosing a
 * language stores it, sets the app locale, starts MainActivity again and asks the JVM to exit.
 * refuseExit is a SecurityManager that turns that exit into an exception the test catches.
 * tearDown puts the locale back to English, so later tests start from the same state.
 */
package com.obrelor.calculatorapp.ui.settings.language

import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.SettingsTab
import com.obrelor.calculatorapp.R
import language.AppLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.security.Permission
import java.util.Locale

/** The language screen, from the settings tab's language row. */
@RunWith(AppTestRunner::class)
class LanguageSetActivityTest {

    /** The host's help: an exit the app asks for is recorded and refused, so the test JVM lives on. */
    class ExitRequested(val status: Int) : SecurityException()

    /**
     * Deprecated API, used only while a row is clicked and restored in finally.
     */
    @Suppress("DEPRECATION", "removal")
    private val refuseExit = object : SecurityManager() {
        override fun checkExit(status: Int) = throw ExitRequested(status)
        /**
         * Every other permission check is allowed, so installing this manager refuses only exit.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    }

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("language_sp", Context.MODE_PRIVATE)

    /** Opens the language screen from the settings tab's language row. */
    private fun open(): LanguageSetActivity {
        val tab = SettingsTab()
        ShadowProcess.clearKilledProcesses()
        return tab.open(R.id.language, LanguageSetActivity::class.java)
    }

    @Before
    fun setUp() {
        // Index 0 is the first row, which the listing test expects to be checked.
        prefs.edit().putInt("language_index", 0).commit()
    }

    @After
    fun tearDown() {
        AppLocale.updateLocale(Locale.ENGLISH)
    }

    @Test
    fun listsTheLanguagesWithTheCurrentOneChecked() {
        val activity = open()
        assertTrue("the check fired", ShadowProcess.wasKilled(Process.myPid()))
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        // The app's languages, as its assets list them.
        assertEquals(10, list.adapter!!.itemCount)
        // Row 0 holds the stored index 0 and shows its check mark; row 3 keeps its mark invisible.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.iv_select).visibility)
        assertEquals(View.INVISIBLE, list.getChildAt(3).findViewById<View>(R.id.iv_select).visibility)
    }

    @Suppress("DEPRECATION", "removal")
    @Test
    fun choosingALanguageStoresItRestartsTheAppAndExits() {
        val activity = open()
        ShadowProcess.clearKilledProcesses()
        val row = activity.findViewById<RecyclerView>(R.id.language_list).getChildAt(3)

        // The current manager is kept so it can be put back whatever the click does.
        val previous = System.getSecurityManager()
        System.setSecurityManager(refuseExit)
        try {
            row.performClick()
            fail("the app did not ask to exit")
        } catch (e: ExitRequested) {
            assertEquals(0, e.status)
        } finally {
            // Restoring it here means later tests run without the exit refusal.
            System.setSecurityManager(previous)
        }

        // Row 3 is stored as index 3, which the app maps to French.
        assertEquals(3, prefs.getInt("language_index", -1))
        assertEquals(Locale.FRENCH, AppLocale.currentLocale)
        val restart: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(activity.isFinishing)

        // The next start of the app's process sets the Application up again: it reads the stored
        // choice and puts its locale into the app's configuration.
        AppLocale.updateLocale(Locale.ENGLISH)
        val app = RuntimeEnvironment.getApplication()
        // Calling onCreate again on a restored English locale shows that the French choice comes
        // from the stored index, as the next process start would read it.
        app.onCreate()
        assertEquals("fr", app.resources.configuration.locales[0].language)
        assertEquals("fr", SettingsTab(openTab = false).activity.resources.configuration.locales[0].language)
    }
}
