// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package symbols

import expression.Expression

object ExprConstants {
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
}
