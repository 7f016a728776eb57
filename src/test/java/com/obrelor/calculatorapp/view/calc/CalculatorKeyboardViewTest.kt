package com.obrelor.calculatorapp.view.calc

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.calc.ResultFormatter
import app.calc.eval.ExpressionEvaluator
import app.core.AppContext
import app.support.NumberFormatHelper
import app.support.TextSizeHelper
import app.trig.AngleSettings
import com.obrelor.calculatorapp.R
import evrato.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig2.RemoteSettings

/**
 * Drives the calculator keyboard the calculator page hosts, pressing its key views (each key's
 * tag is its index in CalcKeys.ALL_KEYS). The evaluation runs off the main thread, so each check
 * waits for it.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorKeyboardViewTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var keyboard: CalculatorKeyboardView

    @Before
    fun setUp() {
        // set up as the Application does
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.appContext = app
        AppContext.application = app
        TextSizeHelper.init(app)
        ResultFormatter.initFormatter(app)
        NumberFormatHelper.refresh()
        RemoteSettings.pendingDeepLink = ""
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        keyboard = newKeyboard()
    }

    private fun newKeyboard(): CalculatorKeyboardView {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.calculator_keyboard_view, null) as CalculatorKeyboardView
        activity.setContentView(view)
        view.initialize({ _, _, _ -> }, 1600, null)
        return view
    }

    private fun press(vararg keys: Int) {
        for (key in keys) keyboard.findViewWithTag<View>(key.toString()).performClick()
    }

    private fun click(id: Int) = keyboard.findViewById<View>(id).performClick()

    private fun settle() {
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun expression() = keyboard.calcController!!.expression

    private fun engineValue(): Double {
        settle()
        return ExpressionEvaluator.evaluate(expression()).toDouble()
    }

    @Test
    fun keysBuildTheExpressionAndEqualsEndsTheInput() {
        press(1, 2, PLUS, 7, TIMES, 3)
        assertEquals("12+7×3", expression())
        assertEquals(33.0, engineValue(), 1e-9)

        press(EQUALS)
        settle()
        assertEquals(1, keyboard.calcController!!.mode)
        assertFalse(keyboard.findViewById<CalProcessEditText>(R.id.process_input).editing)
    }

    @Test
    fun deleteRemovesOneCharacterItsLongPressAndAcClear() {
        press(1, 2, 3, DEL)
        assertEquals("12", expression())
        keyboard.findViewById<View>(R.id.delete_button).performLongClick()
        assertEquals("", expression())
        press(5, AC)
        assertEquals("", expression())
    }

    @Test
    fun angleButtonSwitchesRadiansToDegreesAndKeepsTheMode() {
        click(R.id.type_switch)
        press(SIN, PI, DIVIDE, 2)
        assertEquals("sin(π÷2", expression())
        assertEquals(1.0, engineValue(), 1e-9)

        click(R.id.angle_mode_button)
        settle()
        assertFalse(AngleSettings.getInstance().isOne())
        assertFalse(RemoteSettings.enabledThird)
        assertEquals(activity.getString(R.string.rag_disabled), keyboard.findViewById<TextView>(R.id.angle_mode_button).text)
        press(AC, SIN, 3, 0)
        assertEquals(0.5, engineValue(), 1e-9)
    }

    @Test
    fun scientificKeysInsertFunctionsThatTheEngineEvaluates() {
        click(R.id.type_switch)
        press(SQRT, 1, 6)
        assertEquals(4.0, engineValue(), 1e-9)
        press(AC, LG, 1, 0, 0)
        assertEquals(2.0, engineValue(), 1e-9)
        click(R.id.toggle_mode)
        press(AC, LN, E)
        assertEquals("ln(e", expression())
        assertEquals(1.0, engineValue(), 1e-9)
    }

    @Test
    fun malformedExpressionShowsTheErrorTextOnEquals() {
        press(BRACKETS, EQUALS)
        settle()
        assertEquals(ResultFormatter.errorText, keyboard.findViewById<ResultTextView>(R.id.result_text).text.toString())
    }

    @Test
    fun lastExpressionIsRestoredWhenTheRestoreSettingIsOn() {
        RemoteSettings.isFourthEnabled = true
        RemoteSettings.pendingDeepLink = "7×3"
        keyboard = newKeyboard()
        assertEquals("7×3", expression())
    }

    private companion object {
        const val PLUS = 12
        const val TIMES = 14
        const val DIVIDE = 15
        const val EQUALS = 16
        const val DEL = 17
        const val AC = 18
        const val SIN = 19
        const val PI = 22
        const val E = 32
        const val BRACKETS = 34
        const val SQRT = 36
        const val LG = 37
        const val LN = 42
    }
}
