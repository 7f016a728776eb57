// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members its callers use (app.locale.AppUtils, remoteconfig.AppHelper,
// ui.adapter.MyTargetHelper).
package symbols

import expr.Constant
import expr.Expr
import expr.ExprNode
import expr.NamedConstant
import expression.Expression

object ExprConstants {
    // The built-in symbols and domains that ui.adapter.MyTargetHelper's checks answer with.
    @JvmField
    val TRUE: Constant = NamedConstant("True")

    @JvmField
    val FALSE: Constant = NamedConstant("False")

    @JvmField
    val NULL: Constant = NamedConstant("Null")

    @JvmField
    val INTEGER_DOMAIN: Constant = NamedConstant("Integers")

    @JvmField
    val PRIME_DOMAIN: Constant = NamedConstant("Primes")

    @JvmField
    val RATIONAL_DOMAIN: Constant = NamedConstant("Rationals")

    @JvmField
    val REAL_DOMAIN: Constant = NamedConstant("Reals")

    @JvmField
    val builtins = HashMap<String, Expression>()

    @JvmField
    val zeroLiteral: Expression = object : Expression {
        override fun isConstant() = true
        override fun isVariable() = false
        override fun isList() = false
        override fun isPair() = false
        override fun isNull() = false
        override fun key(): Expression = this
        override fun value(): Expression = this
        override fun toString() = "0"
    }

    // Node builders of remoteconfig.AppHelper's rules: each returns a node of its head and arguments.
    @JvmStatic
    fun link(index: Int, composite: Expr, orig: Expr) {
    }

    @JvmStatic
    fun group(a: Expr, b: Expr) = ExprNode("Times", listOf(a, b))

    @JvmStatic
    fun pair(a: Expr, b: Expr) = ExprNode("Power", listOf(a, b))

    @JvmStatic
    fun merge(a: Expr, b: Expr) = ExprNode("Plus", listOf(a, b))

    @JvmStatic
    fun attach(a: Expr, b: Expr) = ExprNode("Attach", listOf(a, b))

    @JvmStatic
    fun bind(a: Expr, b: Expr) = ExprNode("Bind", listOf(a, b))

    @JvmStatic
    fun single(a: Expr) = ExprNode("Single", listOf(a))

    @JvmStatic
    fun reduce(a: Expr) = ExprNode("Reduce", listOf(a))

    @JvmStatic
    fun toStep(a: Expr) = ExprNode("Step", listOf(a))

    @JvmStatic
    fun complete(a: Expr) = ExprNode("Complete", listOf(a))

    @JvmStatic
    fun named(name: String) = ExprNode(name, emptyList())
}
