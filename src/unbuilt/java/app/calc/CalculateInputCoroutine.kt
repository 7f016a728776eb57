package app.calc

import app.calc.eval.ExpressionEvaluator
import app.calc.eval.stripSeparators
import app.support.NumberFormatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

suspend fun calculateInputCoroutine(
    expression: String?,
    state: CalculatorInput,
    listener: (String?) -> Unit
) {
    var result: String? = ""
    if (state.isSimpleMode) {
        if (!expression.isNullOrEmpty()) {
            try {
                var bigDecimal: BigDecimal? = null
                val expressionBigDecimal = try { expression.toBigDecimal() } catch (_: Exception) { bigDecimal }
                val evaluated = expressionBigDecimal?.toPlainString() ?: ExpressionEvaluator.evaluate(expression.stripSeparators())

                result = if (state.pendingCount == 0) {
                    NumberFormatHelper.instance.formatNumbers(
                        BigDecimal(evaluated).setScale(14, RoundingMode.HALF_UP).let { value ->
                            if (value.signum() == 0) BigDecimal(BigInteger.ZERO) else value.stripTrailingZeros()
                        }.toPlainString()
                    )
                } else {
                    NumberFormatHelper.instance.formatNumbers(
                        BigDecimal(evaluated).setScale(2, RoundingMode.HALF_UP).let { value ->
                            if (value.signum() == 0) BigDecimal(BigInteger.ZERO) else value.stripTrailingZeros()
                        }.toPlainString()
                    )
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                result = ResultFormatter.errorText
            }
            if (result == H3.c_2.g("", "")) result = H3.c_2.g("", "")
        }
    } else if (!expression.isNullOrEmpty()) {
        try {
            result = ResultFormatter.formatNumber(ExpressionEvaluator.evaluate(expression.stripSeparators()))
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
