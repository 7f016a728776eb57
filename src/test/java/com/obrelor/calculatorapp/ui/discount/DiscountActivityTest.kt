package com.obrelor.calculatorapp.ui.discount

import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Opens the discount screen as a user does: MainActivity, the tools tab, the discount card (card 2). */
@RunWith(AppTestRunner::class)
class DiscountActivityTest {
    private lateinit var activity: DiscountActivity
    private val b get() = activity.binding

    @Before
    fun openFromTheToolsTab() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val cards = main.findViewById<RecyclerView>(R.id.recyclerView)
        cards.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.cardView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity = Robolectric.buildActivity(DiscountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun aPercentOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("200")
        b.inputThird.setText("25")
        assertEquals(activity.getString(R.string.discount_final_price_x, "150"), b.textFirst.text.toString())
        assertEquals(activity.getString(R.string.discount_saved_x, "50"), b.textSecond.text.toString())
    }

    @Test
    fun anAmountOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("80")
        b.inputFirst.clearFocus()
        b.inputSecond.setText("12.5")
        assertEquals(activity.getString(R.string.discount_final_price_x, "67.5"), b.textFirst.text.toString())
        assertEquals(activity.getString(R.string.discount_saved_x, "12.5"), b.textSecond.text.toString())
    }

    @Test
    fun anEmptyPriceShowsNoResultAndAPercentAboveAHundredIsRefused() {
        b.inputThird.setText("10")
        assertEquals("", b.textFirst.text.toString())
        b.inputThird.text!!.append("5")
        assertEquals("10", b.inputThird.text.toString())
    }
}
