/*
 * Tests the discount screen, built from the intent the tools tab's discount card starts. A percent
 * off in inputThird or an amount off in inputSecond is applied to the price in inputFirst. The
 * results appear through the discount_final_price_x and discount_saved_x strings. Refused input is
 * checked by the field keeping its old text or being emptied.
 */
package com.obrelor.calculatorapp.ui.discount

import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import com.obrelor.calculatorapp.toolsCardIntent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Opens the discount screen as a user does: MainActivity, the tools tab, the discount card (card 2). */
@RunWith(AppTestRunner::class)
class DiscountActivityTest {
    private lateinit var activity: DiscountActivity
    private val b get() = activity.binding

    @Before
    fun openFromTheToolsTab() {
        activity = Robolectric.buildActivity(DiscountActivity::class.java, toolsCardIntent(2)).setup().get()
    }

    @Test
    fun aPercentOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("200")
        b.inputThird.setText("25")
        // 200 less 25 % is 150, a saving of 50.
        assertEquals(activity.getString(R.string.discount_final_price_x, "150"), b.textFirst.text.toString())
        assertEquals(activity.getString(R.string.discount_saved_x, "50"), b.textSecond.text.toString())
    }

    @Test
    fun anAmountOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("80")
        // The price loses focus before the amount off is typed, as when the user moves to the next
        // field.
        b.inputFirst.clearFocus()
        b.inputSecond.setText("12.5")
        // 80 − 12.5 = 67.5.
        assertEquals(activity.getString(R.string.discount_final_price_x, "67.5"), b.textFirst.text.toString())
        assertEquals(activity.getString(R.string.discount_saved_x, "12.5"), b.textSecond.text.toString())
    }

    @Test
    fun anEmptyPriceShowsNoResultAndAPercentAboveAHundredIsRefused() {
        b.inputThird.setText("10")
        // With no price, no result text shows.
        assertEquals("", b.textFirst.text.toString())
        // Appending 5 would make 105, so the field keeps 10.
        b.inputThird.text!!.append("5")
        assertEquals("10", b.inputThird.text.toString())
    }

    @Test
    fun anAmountOffFromThePriceUpIsRefused() {
        b.inputFirst.requestFocus()
        b.inputFirst.setText("80")
        b.inputSecond.requestFocus()
        b.inputSecond.setText("80")
        // An amount equal to the price (80) is cleared, while 79.99, just below it, is kept and
        // shown as the saving.
        assertEquals("", b.inputSecond.text.toString())
        b.inputSecond.setText("79.99")
        assertEquals(activity.getString(R.string.discount_saved_x, "79.99"), b.textSecond.text.toString())
    }
}
