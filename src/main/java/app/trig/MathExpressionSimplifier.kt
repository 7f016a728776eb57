package app.trig

import app.calc.eval.ExpressionEvaluator
import logic.Formula
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern
import kotlin.math.cbrt
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.sqrt

object MathExpressionSimplifier {

    fun simplify(expression: String): String {
        var modifiedExpression = expression

        // Handle cube root (∛)
        while (modifiedExpression.isNotEmpty()) {
            val cubeRootMatches = cbrtPattern.findAll(modifiedExpression).map(ConditionalPassThrough(0)).toList()
            if (cubeRootMatches.isNotEmpty()) {
                // Create a new map to hold all replacements
                val replacements = mutableMapOf<String, String>()

                // Iterate over all matches and calculate replacements
                for (cbrtResult in cubeRootMatches as List<MatchResult>) {
                    var parenthesesCount = 1
                    var currentIndex = cbrtResult.range.last + 1

                    // Find the full extent of the cube root expression
                    while (parenthesesCount > 0 && currentIndex < modifiedExpression.length) {
                        when (modifiedExpression[currentIndex]) {
                            '(' -> parenthesesCount++
                            ')' -> parenthesesCount--
                        }
                        currentIndex++
                    }

                    // Evaluate the expression inside the cube root
                    val expressionInner = modifiedExpression.substring(cbrtResult.range.last, currentIndex)
                    val result = ExpressionEvaluator.evaluate(expressionInner)

                    // Calculate the cube root of the result
                    val replacement = "(" + BigDecimal(cbrt(result.toDouble())).toPlainString() + ")"

                    // Store the replacement in the map
                    replacements[modifiedExpression.substring(cbrtResult.range.first, currentIndex)] = replacement
                }

                // Apply all replacements to the modifiedExpression
                for ((original, replacement) in replacements) {
                    modifiedExpression = modifiedExpression.replace(original, replacement)
                }

                // After processing all matches, evaluate the square roots
                modifiedExpression = replaceSqrt(modifiedExpression)
            }
            break
        }

        // Handle absolute values
        while (modifiedExpression.isNotEmpty()) {
            val absoluteMatches = absPattern.findAll(modifiedExpression).map(PassThrough()).toList()
            if (absoluteMatches.isNotEmpty()) {
                // Create a new map to hold all replacements
                val replacements = mutableMapOf<String, String>()

                // Iterate over all matches and calculate replacements
                for (absoluteResult in absoluteMatches as List<MatchResult>) {
                    var parenthesesCount = 1
                    var currentIndex = absoluteResult.range.last + 1

                    // Find the full extent of the absolute value expression
                    while (parenthesesCount > 0 && currentIndex < modifiedExpression.length) {
                        when (modifiedExpression[currentIndex]) {
                            '(' -> parenthesesCount++
                            ')' -> parenthesesCount--
                        }
                        currentIndex++
                    }

                    // Evaluate the expression inside the absolute value
                    val expressionInner = modifiedExpression.substring(absoluteResult.range.last, currentIndex)
                    val result = ExpressionEvaluator.evaluate(expressionInner)

                    // Calculate the absolute value of the result
                    val replacement = "(" + BigDecimal(result).abs().toPlainString() + ")"

                    // Store the replacement in the map
                    replacements[modifiedExpression.substring(absoluteResult.range.first, currentIndex)] = replacement
                }

                // Apply all replacements to the modifiedExpression
                for ((original, replacement) in replacements) {
                    modifiedExpression = modifiedExpression.replace(original, replacement)
                }
            }
            break
        }

        // Handle square root (√)
        modifiedExpression = replaceSqrt(modifiedExpression)

        // Handle logarithm base 10(lg)
        while (modifiedExpression.isNotEmpty()) {
            val logMatches = log10Pattern.findAll(modifiedExpression).map(IndexedExtractor(0)).toList()
            if (logMatches.isNotEmpty()) {
                // Create a new map to hold all replacements
                val replacements = mutableMapOf<String, String>()

                // Iterate over all matches and calculate replacements
                for (logResult in logMatches as List<MatchResult>) {
                    var parenthesesCount = 1
                    var currentIndex = logResult.range.last + 1

                    // Find the full extent of the logarithm expression
                    while (parenthesesCount > 0 && currentIndex < modifiedExpression.length) {
                        when (modifiedExpression[currentIndex]) {
                            '(' -> parenthesesCount++
                            ')' -> parenthesesCount--
                        }
                        currentIndex++
                    }

                    // Evaluate the expression inside the logarithm
                    val expressionInner = modifiedExpression.substring(logResult.range.last, currentIndex)
                    val result = ExpressionEvaluator.evaluate(expressionInner)

                    // Calculate the logarithm of the result
                    val replacement = "(" + BigDecimal(log10(result.toDouble()))
                        .setScale(20, RoundingMode.HALF_EVEN).toPlainString() + ")"

                    // Store the replacement in the map
                    replacements[modifiedExpression.substring(logResult.range.first, currentIndex)] = replacement
                }

                // Apply all replacements to the modifiedExpression
                for ((original, replacement) in replacements) {
                    modifiedExpression = modifiedExpression.replace(original, replacement)
                }
            }
            break
        }

        // Handle natural logarithm (ln)
        while (modifiedExpression.isNotEmpty()) {
            val lnMatches = lnPattern.findAll(modifiedExpression).map(FieldExtractor(0)).toList()
            if (lnMatches.isNotEmpty()) {
                // Create a new map to hold all replacements
                val replacements = mutableMapOf<String, String>()

                // Iterate over all matches and calculate replacements
                for (lnResult in lnMatches as List<MatchResult>) {
                    var parenthesesCount = 1
                    var currentIndex = lnResult.range.last + 1

                    // Find the full extent of the natural logarithm expression
                    while (parenthesesCount > 0 && currentIndex < modifiedExpression.length) {
                        when (modifiedExpression[currentIndex]) {
                            '(' -> parenthesesCount++
                            ')' -> parenthesesCount--
                        }
                        currentIndex++
                    }

                    // Evaluate the expression inside the logarithm
                    val expressionInner = modifiedExpression.substring(lnResult.range.last, currentIndex)
                    val result = ExpressionEvaluator.evaluate(expressionInner)

                    // Calculate the natural logarithm of the result
                    val replacement = "(" + BigDecimal(ln(result.toDouble()))
                        .setScale(20, RoundingMode.HALF_EVEN).toPlainString() + ")"

                    // Store the replacement in the map
                    replacements[modifiedExpression.substring(lnResult.range.first, currentIndex)] = replacement
                }

                // Apply all replacements to the modifiedExpression
                for ((original, replacement) in replacements) {
                    modifiedExpression = modifiedExpression.replace(original, replacement)
                }
            }
            break
        }

        return modifiedExpression
    }

    // Function to handle square root (√) replacement
    fun replaceSqrt(expression: String): String {
        if (expression.isEmpty()) {
            return expression
        }

        // Find each √( call
        val sqrtMatches = sqrtPattern.findAll(expression).map(Identity()).toList()
        if (sqrtMatches.isEmpty()) {
            return expression
        }

        // Create a new map to hold all replacements
        val replacements = mutableMapOf<String, String>()

        // Iterate over all matches and calculate replacements
        for (sqrtResult in sqrtMatches as List<MatchResult>) {
            var parenthesesCount = 1
            var currentIndex = sqrtResult.range.last + 1

            // Find the full extent of the square root expression
            while (parenthesesCount > 0 && currentIndex < expression.length) {
                when (expression[currentIndex]) {
                    '(' -> parenthesesCount++
                    ')' -> parenthesesCount--
                }
                currentIndex++
            }

            // Evaluate the expression inside the square root
            val f = expression.substring(sqrtResult.range.last, currentIndex)
            val result = ExpressionEvaluator.evaluate(f)

            // Calculate the square root of the result
            val replacement = "(" + BigDecimal(sqrt(result.toDouble())).toPlainString() + ")"

            // Store the replacement in the map
            replacements[expression.substring(sqrtResult.range.first, currentIndex)] = replacement
        }

        // Apply all replacements to the expression
        var result = expression
        for ((original, replacement) in replacements) {
            result = result.replace(original, replacement)
        }

        return result
    }

    val sqrtPattern = Regex("√\\(")

    val cbrtPattern = Regex("³√\\(")

    val absPattern = Regex("abs\\(")

    val numberPattern: Pattern = Pattern.compile("[0-9eπ.]+")

    // Regex to match functions like lg(...)
    val log10Pattern = Regex("lg\\(")

    // Regex to match functions like ln(...)
    val lnPattern = Regex("ln\\(")

    // Binding strength of a logic.Formula type: literals and constants (6 and up) bind tightest.
    fun precedence(type: Int): Int = when (type) {
        Formula.EQUIV -> 0
        Formula.IMPL -> 1
        Formula.OR -> 2
        Formula.AND -> 3
        Formula.NOT -> 4
        Formula.LITERAL -> 6
        Formula.TRUE, Formula.FALSE -> 7
        else -> -1
    }

    fun typeName(type: Int): String = when (type) {
        Formula.EQUIV -> "EQUIV"
        Formula.IMPL -> "IMPL"
        Formula.OR -> "OR"
        Formula.AND -> "AND"
        Formula.NOT -> "NOT"
        Formula.LITERAL -> "LITERAL"
        Formula.TRUE -> "TRUE"
        Formula.FALSE -> "FALSE"
        else -> type.toString()
    }
}
