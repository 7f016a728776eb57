package app.calc.error

/**
 * Thrown by the evaluator for a bracket that closes nothing; [index] is its position in [expression].
 */
class ExpressionSyntaxException(val expression: String, val index: Int) :
    IllegalArgumentException("$expression: $index")
