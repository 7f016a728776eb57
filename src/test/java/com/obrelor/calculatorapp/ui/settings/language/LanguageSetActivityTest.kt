package com.obrelor.calculatorapp.ui.settings.language

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calc.eval.Numerics
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.ui.settings.MyPolicyActivity
import language.AppLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.security.Permission
import java.util.Locale

/** The language screen, started as the settings tab's language row starts it. */
@RunWith(RobolectricTestRunner::class)
class LanguageSetActivityTest {

    /** The host's help: an exit the app asks for is recorded and refused, so the test JVM lives on. */
    class ExitRequested(val status: Int) : SecurityException()

    @Suppress("DEPRECATION", "removal")
    private val refuseExit = object : SecurityManager() {
        override fun checkExit(status: Int) = throw ExitRequested(status)
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    }

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("language_sp", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        AppLocale.languages.clear()
        AppLocale.languages.addAll(AppLocale.allLanguages.filter { it.code in listOf("en", "de", "fr") })
        prefs.edit().putInt("language_index", 0).commit()
    }

    @After
    fun tearDown() {
        AppLocale.updateLocale(Locale.ENGLISH)
    }

    @Test
    fun listsTheLanguagesWithTheCurrentOneChecked() {
        val activity = Robolectric.buildActivity(LanguageSetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.language_list)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.iv_select).visibility)
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById<View>(R.id.iv_select).visibility)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Suppress("DEPRECATION", "removal")
    @Test
    fun choosingALanguageStoresItRestartsTheAppAndExits() {
        val activity = Robolectric.buildActivity(LanguageSetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowProcess.clearKilledProcesses()
        val row = activity.findViewById<RecyclerView>(R.id.language_list).getChildAt(2)

        val previous = System.getSecurityManager()
        System.setSecurityManager(refuseExit)
        try {
            row.performClick()
            fail("the app did not ask to exit")
        } catch (e: ExitRequested) {
            assertEquals(0, e.status)
        } finally {
            System.setSecurityManager(previous)
        }

        assertEquals(2, prefs.getInt("language_index", -1))
        assertEquals(Locale.FRENCH, AppLocale.currentLocale)
        val restart: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        // The next start reads the stored choice and runs its screens in that locale.
        AppLocale.updateLocale(Locale.ENGLISH)
        Numerics.loadLanguageIndex(RuntimeEnvironment.getApplication())
        val next = Robolectric.buildActivity(MyPolicyActivity::class.java).setup().get()
        assertEquals("fr", next.resources.configuration.locales[0].language)
    }
}
