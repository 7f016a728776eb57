// Stand-in for the members that callers of app.graph2.ExpressionBuilders use (buildSeries,
// buildTerm, convert): the first-commit file of that name is a renamed copy of the math engine's window
// functions (served as org.matheclipse.core.builtin.WindowFunctions) and has no such members;
// only branches that no job runs call them, and what they built is not known.
package app.graph2

import expression.Expression

object ExpressionBuilders {
    @JvmStatic
    fun buildSeries(x: Expression): Any = throw UnsupportedOperationException("buildSeries is not known")

    @JvmStatic
    fun buildTerm(x: Expression): Any = throw UnsupportedOperationException("buildTerm is not known")

    @JvmStatic
    fun convert(x: entity.Expression): Any = throw UnsupportedOperationException("convert is not known")
}
