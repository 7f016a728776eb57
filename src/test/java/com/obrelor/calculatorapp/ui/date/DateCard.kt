package com.obrelor.calculatorapp.ui.date

import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardListFragment
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Starts the app, turns to the tools tab and taps its date card, then starts the screen it asks for. */
internal fun startFromDateCard(): DateActivity {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    main.binding.tabLayout.getTabAt(1)!!.view.performClick()
    shadowOf(Looper.getMainLooper()).idle()

    val tools = main.supportFragmentManager.fragments.first { it is CardListFragment }
    val cards = tools.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    cards.scrollToPosition(5)
    cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    cards.layout(0, 0, 1080, 1920)
    val title = main.getString(R.string.dateTitle)
    (0 until cards.childCount).map { cards.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.title).text == title }
        .findViewById<View>(R.id.cardView).performClick()

    val intent = shadowOf(main).nextStartedActivity
    assertEquals(DateActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(DateActivity::class.java, intent).setup().get()
}
