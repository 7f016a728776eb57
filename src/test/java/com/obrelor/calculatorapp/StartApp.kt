package com.obrelor.calculatorapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowStatFs
import ratesserver.RatesServer
import server.NoticeServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start: starts the app and one of its screens as a tap would (default: the launcher
 * activity; `-Dstart.activity=<class>` another, `-Dstart.extras=key=int,...` its intent's extras),
 * lets it settle, writes `target/start.png` and prints the texts on the screen. The notice and rates
 * server stand-ins run at the app's `notice_server_url` and `rates_url` settings meanwhile.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The host's data partition, as a device with free storage shows it (else the start's
        // low-storage gate stops it).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        fun port(setting: Int) = context.getString(setting).substringAfterLast(':').substringBefore('/').toInt()
        val server = NoticeServer(port(R.string.notice_server_url), "{}").start()
        val rates = RatesServer(port(R.string.rates_url), RatesServer.DEFAULT_TABLE).start()
        try {
            val name = System.getProperty("start.activity", "")
            val intent = if (name.isEmpty()) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            } else {
                Intent(context, Class.forName(name))
            }
            System.getProperty("start.extras", "").split(',').filter { it.contains('=') }.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('=').toInt())
            }
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${activityClass.name} -> target/start.png")
            printTexts(root)
        } finally {
            server.stop()
            rates.stop()
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
