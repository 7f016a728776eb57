/*
 * Robolectric tests that drive the calculator keyboard on MainActivity. They click key views found
 * by their string tags and read the controller's expression. Because the result line shows no
 * number, each value is recomputed through ExpressionEvaluator after settle() has let the
 * background evaluation post back. setUp resets the RemoteSettings statics and registers storage
 * stats before each start, since statics persist across tests in one JVM. start() builds a
 * brand-new activity, and recreate() rebuilds the current one with its saved state. The tests
 * compare these two paths.
 */
package com.obrelor.calculatorapp.view.calc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.text.Selection
import android.view.View
import android.widget.TextView
import app.calc.ResultFormatter
import app.calc.eval.ExpressionEvaluator
import app.support.NumberFormatHelper
import app.trig.AngleSettings
import androidx.constraintlayout.widget.ConstraintLayout
import com.obrelor.calculatorapp.AppTestRunner
import com.obrelor.calculatorapp.MainActivity
import com.obrelor.calculatorapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowStatFs
import remoteconfig2.RemoteSettings
import java.time.Duration

/**
 * The calculator on the first tab of the main screen, pressing its key views (each key's tag is
 * its index in CalcKeys.ALL_KEYS). The evaluation runs off the main thread, so each check waits
 * for it. The result line's number format is hidden, so a value shows as "" there; the value is
 * what the app's engine gives for the expression the keys built.
 */
@RunWith(AppTestRunner::class)
class CalculatorKeyboardViewTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Looked up again after each start and recreate, because the old view belongs to the old
     * activity.
     */
    private lateinit var keyboard: CalculatorKeyboardView

    @Before
    fun setUp() {
        // settings outlive a test in this JVM: start each with the defaults
        RemoteSettings.pendingDeepLink = ""
        // The test near the end shows that with this true, the last expression returns on a new
        // start.
        RemoteSettings.isFourthEnabled = true
        RemoteSettings.attemptLimit = 1
        // Gives the data directory nonzero block counts, so StatFs reads there see free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000)
        start()
    }

    private fun start() {
        // setup() runs create, start and resume. Earlier controllers are left as they are.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        keyboard = controller.get().findViewById(R.id.keyboard)
    }

    private fun recreate() {
        // Destroys and rebuilds the activity in the same controller, passing its saved instance
        // state.
        controller.recreate()
        settle()
        keyboard = controller.get().findViewById(R.id.keyboard)
    }

    private fun press(vararg keys: Int) {
        // A tag with no matching view makes findViewWithTag return null, and performClick then
        // throws NullPointerException.
        for (key in keys) keyboard.findViewWithTag<View>(key.toString()).performClick()
    }

    private fun click(id: Int) = keyboard.findViewById<View>(id).performClick()

    private fun settle() {
        // Waits 1.5 s of real time, not looper time, so work on other threads can finish and post
        // back. Every call costs that much.
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            // The idle runs the posted results, and the 20 ms sleep gives the worker thread time
            // between idles.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Throws NullPointerException when the keyboard has no controller attached.
     */
    private fun expression() = keyboard.calcController!!.expression

    private fun result() = keyboard.findViewById<ResultTextView>(R.id.result_text).text.toString()

    /** What the app's engine gives for the expression the keys built (the coroutine's own call). */
    private fun value(): Double {
        // Settles first, so the expression is final before it is cleaned and evaluated.
        settle()
        return ExpressionEvaluator.evaluate(NumberFormatHelper.clean(expression())).toDouble()
    }

    @Test
    fun basicKeysPreviewAndEqualsEndsTheInput() {
        assertTrue("the signature check fired", ShadowProcess.wasKilled(Process.myPid()))
        // Digit keys' tags equal their digits. 12 + 7 × 3 gives 12 + 21 = 33, because
        // multiplication binds first.
        press(1, 2, PLUS, 7, TIMES, 3)
        assertEquals("12+7×3", expression())
        assertEquals(33.0, value(), 1e-9)
        assertEquals("", result()) // the result format is hidden

        press(EQUALS)
        settle()
        // After "=", the controller's mode is 1 and the input field stops editing.
        assertEquals(1, keyboard.calcController!!.mode)
        assertFalse(keyboard.findViewById<CalProcessEditText>(R.id.process_input).editing)

        // a key after "=" starts a new expression; an open bracket is closed by the engine
        press(BRACKETS, 2, PLUS, 3)
        // The first key after "=" replaces the old expression rather than appending to it.
        assertEquals("(2+3", expression())
        assertEquals(5.0, value(), 1e-9)
    }

    @Test
    fun keysThatNeedTheHiddenOperandPatternsAreDroppedAfterADigit() {
        press(BRACKETS, 2, PLUS, 3, BRACKETS, PERCENT, TIMES, 4)
        // After the digit 3, the second BRACKETS and the PERCENT are dropped, and "×4" is kept.
        assertEquals("(2+3×4", expression())
        click(R.id.type_switch)
        // type_switch brings up the scientific keys. POWER after 5 is dropped, and so is FACTORIAL
        // from the toggled layer.
        press(AC, 5, POWER)
        click(R.id.toggle_mode)
        press(FACTORIAL)
        assertEquals("5", expression())
    }

    @Test
    fun deleteRemovesOneCharacterItsLongPressAndAcClear() {
        press(1, 2, 3, DEL)
        assertEquals("12", expression())
        // A long press clears everything, unlike the single-character DEL.
        keyboard.findViewById<View>(R.id.delete_button).performLongClick()
        assertEquals("", expression())
        press(5, AC)
        assertEquals("", expression())
    }

    @Test
    fun sineInRadiansAndAfterTheAngleButtonInDegrees() {
        click(R.id.type_switch)
        press(SIN, PI, DIVIDE, 2)
        // In radians, sin(π ÷ 2) = 1.
        assertEquals("sin(π÷2", expression())
        assertEquals(1.0, value(), 1e-9)

        click(R.id.angle_mode_button)
        // After one press of the angle button, isOne() is false and the button shows rag_disabled.
        // sin(30) then gives 0.5, so angles are read as degrees.
        assertFalse(AngleSettings.getInstance().isOne())
        assertEquals(keyboard.context.getString(R.string.rag_disabled), keyboard.findViewById<TextView>(R.id.angle_mode_button).text)
        press(AC, SIN, 3, 0)
        assertEquals(0.5, value(), 1e-9)
    }

    @Test
    fun rootLogarithmsAndFactorial() {
        click(R.id.type_switch)
        // √16 = 4 and lg 100 = 2. After toggle_mode the LN and E keys are reachable, and ln(e) =
        // 1.
        press(SQRT, 1, 6)
        assertEquals(4.0, value(), 1e-9)
        press(AC, LG, 1, 0, 0)
        assertEquals(2.0, value(), 1e-9)
        click(R.id.toggle_mode)
        press(AC, LN, E)
        assertEquals("ln(e", expression())
        assertEquals(1.0, value(), 1e-9)
        press(AC, PI, FACTORIAL)
        assertEquals("π!", expression())
        // The factorial of a non-integer goes through the gamma function: π! = Γ(π + 1) ≈ 7.188.
        assertEquals(7.188082728976033, value(), 1e-9) // Γ(π+1)
    }

    @Test
    fun malformedExpressionShowsTheErrorTextOnEquals() {
        // A lone open bracket has no value, so "=" shows ResultFormatter.errorText.
        press(BRACKETS, EQUALS)
        settle()
        assertEquals(ResultFormatter.errorText, result())
    }

    @Test
    fun theBasicRowsMoveAsideForTheScientificKeysWhenTheTypeChanges() {
        click(R.id.type_switch)
        // Advances the looper clock by 500 ms in 10 ms steps, so the layout change can finish.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        val itemMargin = keyboard.resources.getDimensionPixelSize(R.dimen.item_margin)
        // Five items and five margins fill the screen width, truncated to whole pixels. For
        // example, 320 px with 8 px margins gives (320 − 40) / 5 = 56, and each flow should start
        // at 2 × 8 + 56 = 72.
        val itemWidth = ((keyboard.resources.displayMetrics.widthPixels - itemMargin * 5) / 5f).toInt()
        for (flow in CalculatorKeyboardView.getSciFlows(keyboard)) {
            assertEquals(2 * itemMargin + itemWidth, (flow.layoutParams as ConstraintLayout.LayoutParams).marginStart)
        }
    }

    @Test
    fun angleModeAndKeyboardTypeSurviveARestart() {
        click(R.id.type_switch)
        click(R.id.angle_mode_button)
        settle()
        // The scientific panel and the angle setting survive recreation through saved state.
        recreate()
        assertFalse(AngleSettings.getInstance().isOne())
        assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.sci_panel).visibility)

        // a new start keeps them when the default-keyboard setting is "last used" (0)
        RemoteSettings.attemptLimit = 0
        start()
        assertFalse(AngleSettings.getInstance().isOne())
        assertEquals(View.VISIBLE, keyboard.findViewById<View>(R.id.sci_panel).visibility)
    }

    @Test
    fun copyPasteAndCutReachNoClipboardUnderTheHiddenServiceName() {
        val clipboard = keyboard.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        press(BRACKETS, EQUALS)
        settle()
        val resultView = keyboard.findViewById<ResultTextView>(R.id.result_text)
        Selection.setSelection(resultView.textFor, 0, 3)
        // The copy action is run directly on the result's selection callback, and the clipboard is
        // still empty afterwards.
        resultView.customSelectionActionModeCallback.onActionItemClicked(null, RoboMenuItem(android.R.id.copy))
        assertNull(clipboard.primaryClip)

        clipboard.setPrimaryClip(ClipData.newPlainText(null, "12"))
        press(AC, 1, 2, 3, PLUS, 4)
        val edit = keyboard.findViewById<CalProcessEditText>(R.id.process_input)
        // Pasting throws NullPointerException.
        assertThrows(NullPointerException::class.java) { edit.onTextContextMenuItem(android.R.id.paste) }
        edit.setSelection(0, 3)
        // Cut removes "123" from "123+4", but the clipboard keeps the "12" set above.
        edit.onTextContextMenuItem(android.R.id.cut)
        assertEquals("+4", expression())
        assertEquals("12", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun lastExpressionComesBackOnANewStartWhenTheSettingIsOnAndAfterEveryRecreate() {
        press(7, TIMES, 3)
        // Pausing before the new start gives the activity its chance to store the expression.
        controller.pause()
        start()
        assertEquals("7×3", expression())

        RemoteSettings.isFourthEnabled = false
        // Recreation restores the expression even with the setting off. Only the fresh start() at
        // the end comes up empty.
        recreate()
        assertEquals("7×3", expression())
        start()
        assertEquals("", expression())
    }

    @Test
    fun percentAfterASumRaisesTheBaseByThatShare() {
        // The expression is loaded at start from this setting, with no keys pressed.
        RemoteSettings.pendingDeepLink = "200+10%"
        start()
        assertEquals("200+10%", expression())
        // 10 % after a sum is a share of the base: 200 + 200 × 0.10 = 220.
        assertEquals(220.0, value(), 1e-9)
        // a function at the start is divided as a whole
        assertEquals(0.01, ExpressionEvaluator.evaluate("cos(0)%").toDouble(), 1e-9)
    }

    @Test
    fun aKeyReplacesTheSelectedTextEvenWhenItReachesTheEnd() {
        press(1, 2, 3)
        val edit = keyboard.findViewById<CalProcessEditText>(R.id.process_input)
        edit.setSelection(0, 3)
        // The selected "123" is replaced by the key, and the last character counts as part of the
        // selection.
        press(4)
        assertEquals("4", expression())
        press(AC, 1, 2, 3)
        // The selection of "23" is removed, and the bracket key leaves "1".
        edit.setSelection(1, 3)
        press(BRACKETS) // the bracket's own text is hidden
        assertEquals("1", expression())
    }

    /** The paste handler itself: the clipboard is out of reach under its hidden service name. */
    @Test
    fun pastedFunctionNamesKeepTheirLettersInAnyCase() {
        // Calls the handler that paste would reach. "Sqrt" becomes √, and the superscript
        // minus-one after sinh becomes "-1". The letters of "cosh" are kept as they are.
        keyboard.calcController!!.listener.onResult("Sqrt(9)+sinh\u207b\u00b9(1)+cosh(1)")
        assertEquals("\u221a(9)+sinh-1(1)+cosh(1)", expression())
    }

    @Test
    fun combinationsAndPermutationsCountChoicesOfKFromN() {
        assertEquals(10.0, ExpressionEvaluator.evaluate("Comb(5,2)").toDouble(), 1e-9)
        // Calls the engine directly, so the result's plain toString is compared: P(5,2) = 5 × 4 =
        // 20, while C(5,2) = 20 / 2 = 10.
        assertEquals("20", ExpressionEvaluator.engine.eval("Perm(5,2)").toString())
        // A degree sign converts to radians: 180° = π.
        assertEquals(Math.PI, ExpressionEvaluator.evaluate("180°").toDouble(), 1e-9)
    }

    private companion object {
        /**
         * Indices into CalcKeys.ALL_KEYS. Digits 0–9 are pressed by their own values, as press(1,
         * 2) building "12" shows.
         */
        const val PLUS = 12
        const val TIMES = 14
        const val DIVIDE = 15
        const val EQUALS = 16
        const val DEL = 17
        const val AC = 18
        const val SIN = 19
        const val PI = 22
        const val E = 32
        const val PERCENT = 33
        const val BRACKETS = 34
        const val SQRT = 36
        const val LG = 37
        const val FACTORIAL = 38
        const val POWER = 40
        const val LN = 42
    }
}
