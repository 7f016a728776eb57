package com.obrelor.calculatorapp

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowStatFs

/**
 * Starts the app as the launcher does and (with [openTab]) opens the main screen's settings tab,
 * as a tap on the tab does.
 */
class SettingsTab(openTab: Boolean = true) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity

    init {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
        if (openTab) openTab()
    }

    fun openTab() {
        activity.binding.tabLayout.getTabAt(2)!!.view.performClick()
        idle()
    }

    /** Presses the app's views (the calculator's keys) in turn. */
    fun tap(vararg ids: Int) = ids.forEach {
        activity.findViewById<View>(it).performClick()
        idle()
    }

    /** Presses a row of the settings page and returns the intent it started (null: none). */
    fun press(id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        // The page ignores a second tap within half a second (of the wall clock).
        Thread.sleep(500)
        return intent
    }

    /** Presses a row and starts the screen it opens, with the intent the row built. */
    fun <T : Activity> open(id: Int, screen: Class<T>): T =
        Robolectric.buildActivity(screen, press(id)!!).setup().get().also { idle() }

    /** Leaves the main screen (it pauses and stops, as when another screen covers it). */
    fun leave() {
        controller.pause().stop()
        idle()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
    }
}
