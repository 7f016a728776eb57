// Stand-in for a renamed expression type of the math engine the app shipped with (no served
// package has it under this name): only the two tests calc.expression.ExpressionHelper's
// predicate kinds call.
package entity

interface Expression {
    fun passesFilter(): Boolean

    fun passesAlternateFilter(): Boolean
}
