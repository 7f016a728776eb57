// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): node builders that remoteconfig.AppHelper and app.dispatch3.SwitchingAdapter
// call; only branches that no job runs name them.
package app.bundle

import expr.Expr
import expr.ExprNode

object ExprUtil {
    @JvmStatic
    fun applyTo(head: Expr, arg: Expr) = ExprNode("Apply", listOf(head, arg))

    @JvmStatic
    fun compose(a: Expr, b: Expr, c: Expr) = ExprNode("Compose", listOf(a, b, c))

    @JvmStatic
    fun scale(a: Expr, factor: Expr) = ExprNode("Times", listOf(a, factor))

    @JvmStatic
    fun scaleBy(a: Expr, factor: Expr) = ExprNode("Times", listOf(a, factor))

    @JvmStatic
    fun divideBy(a: Expr, divisor: Expr) = ExprNode("Divide", listOf(a, divisor))

    @JvmStatic
    fun equation(left: Expr, right: Expr, variable: Expr) = ExprNode("Equal", listOf(left, right, variable))
}
