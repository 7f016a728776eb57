package com.obrelor.calculatorapp.ui.discount

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscountActivityTest {
    private val activity = Robolectric.buildActivity(DiscountActivity::class.java).setup().get()
    private val b = activity.binding

    @Test
    fun aPercentOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("200")
        b.inputThird.setText("25")
        assertEquals(activity.getString(com.obrelor.calculatorapp.R.string.discount_final_price_x, "150"), b.textFirst.text.toString())
        assertEquals(activity.getString(com.obrelor.calculatorapp.R.string.discount_saved_x, "50"), b.textSecond.text.toString())
    }

    @Test
    fun anAmountOffGivesThePriceAfterTheDiscountAndTheSaving() {
        b.inputFirst.setText("80")
        b.inputFirst.clearFocus()
        b.inputSecond.setText("12.5")
        assertEquals(activity.getString(com.obrelor.calculatorapp.R.string.discount_final_price_x, "67.5"), b.textFirst.text.toString())
        assertEquals(activity.getString(com.obrelor.calculatorapp.R.string.discount_saved_x, "12.5"), b.textSecond.text.toString())
    }

    @Test
    fun anEmptyPriceShowsNoResultAndAPercentAboveAHundredIsRefused() {
        b.inputThird.setText("10")
        assertEquals("", b.textFirst.text.toString())
        b.inputThird.text!!.append("5")
        assertEquals("10", b.inputThird.text.toString())
    }
}
