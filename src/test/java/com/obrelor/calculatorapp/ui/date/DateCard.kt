package com.obrelor.calculatorapp.ui.date

import com.obrelor.calculatorapp.toolsCardIntent
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric

/** Starts the app, turns to the tools tab and taps its date card, then starts the screen it asks for. */
internal fun startFromDateCard(): DateActivity {
    val intent = toolsCardIntent(5)
    assertEquals(DateActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(DateActivity::class.java, intent).setup().get()
}
