package com.obrelor.calculatorapp

import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import app.calc.UiActionHandler
import app.cards.CalculatorFragment
import com.obrelor.calculatorapp.view.calc.CalculatorKeyboardView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import repository.HistoryRepository
import java.time.Duration

/**
 * Starts MainActivity, saves "1+2" and "2×3" with "=" on its first tab's calculator, taps the
 * calculator's history key (its quick dialog opens) and returns that tab.
 */
fun saveTwoLinesAndTapHistory(): CalculatorFragment {
    ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("the signature check fired", ShadowProcess.wasKilled(Process.myPid()))
    val fragment = main.supportFragmentManager.fragments.first { it is CalculatorFragment } as CalculatorFragment
    val keyboard = fragment.view as CalculatorKeyboardView
    val repository = HistoryRepository.RepositoryCompanion.getInstance(RuntimeEnvironment.getApplication())
    // What "=" does once its result is shown: ResultFormatter's number format is hidden (it decodes
    // to ""), so a pressed "=" shows no number and saves nothing; the key's result handler gets the
    // number it would have formatted.
    listOf(listOf(1, PLUS, 2) to "3", listOf(2, TIMES, 3) to "6").forEachIndexed { index, (keys, result) ->
        for (key in keys) keyboard.findViewWithTag<View>(key.toString()).performClick()
        UiActionHandler(keyboard.calcController!!, 1).invoke(result)
        waitFor { offMain { repository.getHistory() }.size == index + 1 }
    }
    // the keys and rows take taps after the debounce interval from the clock's start
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    keyboard.findViewById<View>(R.id.action_button).performClick()
    return fragment
}

private const val PLUS = 12
private const val TIMES = 14
