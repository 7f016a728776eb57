// Stand-in for the SAT library's transformation cache keys as the app's copy names them: only
// the form calc.expression.ExpressionHelper stores.
package caching

enum class FormulaType {
    FACTORIZED_DNF
}
