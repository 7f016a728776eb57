/*
 * Starts MainActivity under AppTestRunner and checks what the start shows: the tabs and
 * calculator, the low-storage dialog, or a notice fetched from a local NoticeServer. Each test
 * registers free space on the data partition before starting, because the start reads it. The
 * notice test points the server_url preference at the local server and lets DownloadService fetch
 * once. It then starts the activity so the stored notice appears as a dialog.
 */
package com.obrelor.calculatorapp

import android.os.Environment
import android.os.Looper
import android.os.Process
import androidx.appcompat.app.AlertDialog
import app.cards.CalculatorFragment
import ltd.sd.common.core.service.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import prefs.AppSettings
import server.NoticeServer

@RunWith(AppTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        // setup runs create, start and resume; the idle then runs what the start posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun startShowsThreeTabsAndTheCalculatorBehindTheSignatureCheck() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        val activity = start()
        assertTrue("the signature check fired", ShadowProcess.wasKilled(Process.myPid()))
        val tabs = activity.binding.tabLayout
        assertEquals(3, tabs.tabCount)
        assertEquals(activity.getString(R.string.calculator), tabs.getTabAt(0)!!.text)
        assertEquals(activity.getString(R.string.home_tab_settings), tabs.getTabAt(1)!!.text)
        assertEquals(activity.getString(R.string.home_about), tabs.getTabAt(2)!!.text)
        // The pager opens on the calculator tab, index 0.
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is CalculatorFragment })
    }

    @Test
    fun tenMegabytesOrLessFreeStopsTheStartWithTheStorageDialog() {
        // 2560 free blocks of 4 KiB are 10 MB, which stops the start; the dialog's message shows
        // the amount as 10.00.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 2560, 2560)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text
        assertEquals(activity.getString(R.string.count_no_more, "10.00"), message.toString())
    }

    @Test
    fun theServersNoticeIsShownOnTheNextStart() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        // The server answers with this JSON notice; its info field is the text the dialog must
        // show.
        val notice = """{"package":"x","type":1,"update_ver":7,"url_market":"market://details?id=x","info":"Faster keys","title":"Version 7"}"""
        val server = NoticeServer(0, notice).start()
        try {
            val context = RuntimeEnvironment.getApplication()
            AppSettings.prefs(context).edit().putString("server_url", "http://127.0.0.1:${server.port()}/").apply()
            // post makes the request that the server records, and lastRequest confirms it arrived
            // before the activity starts.
            Robolectric.buildService(DownloadService::class.java).create().get().post()
            assertNotNull(server.lastRequest())
            start()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals("Faster keys", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        } finally {
            // Stopped in finally so the server is shut down even when an assertion fails.
            server.stop()
        }
    }
}
