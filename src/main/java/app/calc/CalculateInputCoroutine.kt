/*
 * Evaluates a calculator expression and delivers the formatted text to a callback on
 * Dispatchers.Main. In simple mode a literal number is used directly and anything else goes
 * through the expression evaluator; the value is then rounded to 14 or 2 places depending on
 * state.pendingCount. Outside simple mode the evaluator result is formatted by ResultFormatter.
 * Any exception yields the error text. The callback runs only if state.lastInput still equals the
 * expression, so results for outdated input are dropped.
 */
package app.calc

import app.calc.eval.ExpressionEvaluator
import app.support.NumberFormatHelper
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

suspend fun calculateInputCoroutine(
    expression: String?,
    state: CalculatorInput,
    listener: (String) -> Any?
) {
    var result: String = ""
    if (state.isSimpleMode) {
        if (!expression.isNullOrEmpty()) {
            try {
                var bigDecimal: BigDecimal? = null
                // A literal number parses directly; a parse failure yields null, so the next line
                // falls back to cleaning and evaluating the expression.
                val expressionBigDecimal = try { expression.toBigDecimal() } catch (_: Exception) { bigDecimal }
                val evaluated = expressionBigDecimal?.toPlainString() ?: ExpressionEvaluator.evaluate(NumberFormatHelper.clean(expression))

                // With pendingCount 0 the value keeps 14 places, so 1/3 gives 0.33333333333333;
                // otherwise it keeps 2 places, giving 0.33. A zero result is replaced by plain
                // zero so the scale's trailing zeros never show.
                result = if (state.pendingCount == 0) {
                    NumberFormatHelper.formatNumbers(
                        BigDecimal(evaluated).setScale(14, RoundingMode.HALF_UP).let { value ->
                            if (value.signum() == 0) BigDecimal(BigInteger.ZERO) else value.stripTrailingZeros()
                        }.toPlainString()
                    )
                } else {
                    NumberFormatHelper.formatNumbers(
                        BigDecimal(evaluated).setScale(2, RoundingMode.HALF_UP).let { value ->
                            if (value.signum() == 0) BigDecimal(BigInteger.ZERO) else value.stripTrailingZeros()
                        }.toPlainString()
                    )
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                result = ResultFormatter.errorText
            }
            if (result == StringDecoder.g("", "")) result = StringDecoder.g("", "")
        }
    } else if (!expression.isNullOrEmpty()) {
        try {
            result = ResultFormatter.formatNumber(ExpressionEvaluator.evaluate(NumberFormatHelper.clean(expression)))
        } catch (exception: Exception) {
            exception.printStackTrace()
            result = ResultFormatter.errorText
        }
    }

    val finalExpression = expression
    val finalResult = result
    withContext(Dispatchers.Main) {
        if (state.lastInput == finalExpression) {
            listener(finalResult)
        }
    }
}
