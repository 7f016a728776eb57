// Stand-ins for renamed internals of the math engine the app shipped with (no served package has
// them under these names): the root and empty expressions and the sink of results that
// TaggedDelegate uses.
package eval

import expr.Expression
import expr.NamedConstant

object ExprConstants {
    /** The top of a rule request. */
    @JvmField
    val ROOT: Expression = NamedConstant("Root")

    /** What a mapping gives for an expression it does not handle. */
    @JvmField
    val EMPTY: Expression = NamedConstant("Empty")
}

/** Collects the expressions it is given. */
fun interface ResultSinkBase {
    fun collect(expression: Expression)
}
