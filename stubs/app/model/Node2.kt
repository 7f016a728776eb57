// Stand-in for a renamed number node of the math engine the app shipped with (no served package
// has it under this name): only the sign that calc.expression.ExpressionHelper reads.
package app.model

interface Node2 {
    /** -1, 0 or 1 as the value is negative, zero or positive. */
    fun signum(): Int
}
