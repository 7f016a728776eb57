package app.trig

import mathutil.MathConstants
import mathutil.MathUtils
import app.calc.eval.ExpressionEvaluator
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Collections
import java.util.TreeMap

val tanPattern: Regex = Regex("tan\\(")

/**
 * Converts an inverse trig result to degrees (if needed) and rounds.
 */
fun inverseTrig(
    value: BigDecimal,
    isRadians: Boolean,
    useAcos: Boolean
): String {
    if (value.abs() > BigDecimal.ONE) return "null"

    val factor =
        if (isRadians) BigDecimal.ONE else {
            halfTurnDegrees
                .divide(
                    pi,
                    mathContext
                )
        }
    val raw = if (useAcos)
        BigDecimal(Math.acos(value.toDouble()))
    else
        BigDecimal(Math.asin(value.toDouble()))
    return roundResult(factor.multiply(raw)).toPlainString()
}

fun replaceTan(input: String): String? {
    if (input.isEmpty()) return input

    val tanOccurrences = tanPattern.findAll(input)
        .mapNotNull { occurrence ->
            if (occurrence.range.first > 0 && input[occurrence.range.first - 1] == 'a') null else occurrence
        }
        .toList()
    if (tanOccurrences.isEmpty()) return input
    val isRadians = AngleSettings.getInstance().isOne()
    val replacements = mutableMapOf<String, String>()

    for (occurrence in tanOccurrences) {
        // position of the opening parenthesis
        val start = occurrence.range.last
        var openCount = 1
        var end = start + 1
        while (openCount > 0 && end < input.length) {
            when (input[end]) {
                '(' -> openCount++
                ')' -> openCount--
            }
            end++
        }

        val expr = input.substring(start, end)
        val result = ExpressionEvaluator.evaluate(expr)
        val raw = BigDecimal(result)
        val inRadians = reduceAngle(raw, isRadians)
        val rad = if (!isRadians) degreesToRadians(inRadians) else inRadians
        val deg = roundResult(rad.multiply(halfTurnDegrees).divide(pi, mathContext).abs())

        val replacement = when {
            deg.compareTo(BigDecimal(90)) == 0 || deg.compareTo(BigDecimal(270)) == 0 -> return null
            deg.compareTo(halfTurnDegrees) == 0 -> "0"
            else -> roundResult(BigDecimal(Math.tan(rad.toDouble()))).toPlainString()
        }

        replacements[input.substring(occurrence.range.first, end)] = replacement
    }

    var result = input
    for ((key, value) in replacements) {
        result = result.replace(key, value)
    }
    return result
}

fun replaceTrigFunctions(exprStr: String): String {
    var expr = exprStr

    val replacements = TreeMap<String, String>(Collections.reverseOrder())

    val trigPattern = Regex("sin\\(|cos\\(|asin\\(|acos\\(|atan\\(|sinh\\(|cosh\\(|tanh\\(|asinh\\(|acosh\\(|atanh\\(")
    val trigOccurrences = trigPattern.findAll(expr).toList()
    if (trigOccurrences.isNotEmpty()) {
        for (occurrence in trigOccurrences) {
            val functionName = occurrence.value
            var depth = 1
            var end = occurrence.range.last + 1
            while (depth > 0 && end < expr.length) {
                when (expr[end]) {
                    '(' -> depth++
                    ')' -> depth--
                }
                end++
            }

            val matchedExpr = expr.substring(occurrence.range.last, end)
            val key = expr.substring(occurrence.range.first, end)

            val value =
                if (AngleSettings.getInstance().isOne()) {
                    degreeCache.getOrPut(key) {
                        evaluateTrig(functionNameIndex(functionName), matchedExpr)
                    }
                    } else {
                        radianCache.getOrPut(key) {
                        evaluateTrig(functionNameIndex(functionName), matchedExpr)
                    }

                }

            if (value.contains(',')) return ""
            replacements[key] = value
        }
    }

    // longest keys first
    val sortedKeys = replacements.keys.sortedWith { a, b -> b.length.compareTo(a.length) }

    for (key in sortedKeys) {
        val replacement = replacements[key]
        if (replacement != null) {
            expr = expr.replace(key, replacement)
        }
    }

    return expr
}

val radianCache = mutableMapOf<String, String>()
val degreeCache = mutableMapOf<String, String>()

/**
 * Evaluates inner trig expression.
 *
 * @param functionIndex 0: sin, 1: cos, 2: asin, etc.
 * @param expr the parenthesized argument, e.g. "(30)" or "(0.5)"
 * @return result wrapped in parentheses
 */
fun evaluateTrig(functionIndex: Int, expr: String): String {
    val inner = ExpressionEvaluator.evaluate(expr)
    val isDegrees = AngleSettings.getInstance().isOne()
    return when (functionIndex) {
        0 -> {
            val deg = reduceAngle(BigDecimal(inner), isDegrees)
            val rad = if (!isDegrees) degreesToRadians(deg) else deg
            "(${roundResult(BigDecimal(Math.sin(rad.toDouble()))).toPlainString()})"
        }
        1 -> {
            val deg = reduceAngle(BigDecimal(inner), isDegrees)
            val rad = if (!isDegrees) degreesToRadians(deg) else deg
            "(${roundResult(BigDecimal(Math.cos(rad.toDouble()))).toPlainString()})"
        }
        2 -> {
            "(${inverseTrig(BigDecimal(inner), isDegrees, useAcos = false)})"
        }
        3 -> {
            "(${inverseTrig(BigDecimal(inner), isDegrees, useAcos = true)})"
        }
        4 -> {
            // atan
            val x = BigDecimal(inner)
            val radResult = Math.atan(x.toDouble())
            val converted = BigDecimal(radResult).multiply(
                if (isDegrees) BigDecimal.ONE else halfTurnDegrees.divide(
                    pi,
                    mathContext
                )
            )
            "(${roundResult(converted).toPlainString()})"
        }
        5 -> {
            val x = Math.sinh(inner.toDouble())
            "(${BigDecimal(x).toPlainString()})"
        }
        6 -> {
            val x = Math.cosh(inner.toDouble())
            "(${BigDecimal(x).toPlainString()})"
        }
        7 -> {
            val x = Math.tanh(inner.toDouble())
            "(${BigDecimal(x).toPlainString()})"
        }
        8 -> {
            val x = BigDecimal(MathUtils.asinh(inner.toDouble()))
            "(${x.toPlainString()})"
        }
        9 -> {
            var result = "ERROR"
            val input = BigDecimal(inner)
            if (input >= BigDecimal.ONE) {

                // assumes 1<=x
                val z = input.toDouble()
                val v: Double
                if (z < 1.0) v = Double.NaN
                else {
                    // manage large quantities: log(2*x)
                    if (z > MathConstants.INV_SQRT_EPSILON) v =
                        Math.log(z) + MathConstants.LN_2
                    else {
                        val zm1 = z - 1
                        if (zm1 >= MathConstants.SQRT_SQRT_EPSILON) {
                            // regular case
                            v = Math.log(z + Math.sqrt(z * z - 1))
                        } else {
                            // zm1 is small
                            var rr = Math.sqrt(zm1)
                            if (rr >= MathConstants.SQRT_EPSILON) rr -= rr * rr * rr / 12
                            v = rr * Math.sqrt(2.0)
                        }
                    }
                }
                result = BigDecimal(v).toPlainString()
            }
            "($result)"
        }
        10 -> {
            var result = "ERROR"
            val input = BigDecimal(inner)
            if (input.abs() <= BigDecimal.ONE) {
                val x = input.toDouble()
                val v: Double
                // small values: truncated Taylor series
                if (Math.abs(x) < MathConstants.SQRT_SQRT_EPSILON) {
                    v = if (Math.abs(x) > MathConstants.SQRT_EPSILON) {
                        x + x * x * x / 3
                    } else {
                        x
                    }
                } else {
                    // regular case
                    v = Math.log((1 + x) / (1 - x)) / 2
                }
                result = BigDecimal(v).toPlainString()
            }
            "($result)"
        }

        else -> expr
    }
}

/**
 * Maps function name to index used in evaluateTrig.
 */
fun functionNameIndex(name: String): Int {
    return when (name) {
        "sin(" -> 0
        "cos(" -> 1
        "asin(" -> 2
        "acos(" -> 3
        "atan(" -> 4
        "sinh(" -> 5
        "cosh(" -> 6
        "tanh(" -> 7
        "asinh(" -> 8
        "acosh(" -> 9
        "atanh(" -> 10

        else -> -1
    }
}

/**
 * Reduces angle into full-turn range.
 */
fun reduceAngle(value: BigDecimal, isRadians: Boolean): BigDecimal {
    val mod = if (isRadians) pi.multiply(BigDecimal(2)) else fullTurnDegrees
    return value.remainder(mod, mathContext)
}

/**
 * Rounds result to 15 decimal places.
 */
fun roundResult(value: BigDecimal): BigDecimal {
    return value.setScale(15, RoundingMode.HALF_EVEN)
}

/**
 * Converts degrees to radians.
 */
fun degreesToRadians(degrees: BigDecimal): BigDecimal {
    return degrees.multiply(pi).divide(halfTurnDegrees, mathContext)
}

val fullTurnDegrees = 360.toBigDecimal()
val halfTurnDegrees = 180.toBigDecimal()
val pi =
    "3.141592653589793238462643383279502884197169399375105820974944592307816406286".toBigDecimal()
val mathContext = MathContext(100, RoundingMode.HALF_EVEN)
