package com.obrelor.calculatorapp

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards.CardListFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Starts the app as the launcher does, opens the main screen's tools tab as a tap on the tab does,
 * taps the card at [position] and returns the intent it started.
 */
fun toolsCardIntent(position: Int): Intent {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    main.binding.tabLayout.getTabAt(1)!!.view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val cards = main.supportFragmentManager.fragments.first { it is CardListFragment }
        .requireView().findViewById<RecyclerView>(R.id.recyclerView)
    cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    cards.layout(0, 0, 1080, 20000)
    cards.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cardView).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(main).nextStartedActivity
}
