// Stand-ins for renamed internals of the math engine the app shipped with (no served package has them
// under these names): the expression node types that remoteconfig.AppHelper's rule builders combine
// with symbols.ExprConstants and app.bundle.ExprUtil; only branches that no job runs name them.
package expr

interface Expr
interface Term : Expr
interface ExprSymbol : Expr
interface ExprVariable : Expr
interface ExprScalar : Expr
interface Operand : Expr
interface Equation : Expr
interface ResultSinkBase : Expr
interface CompositeStep : Expr

/** A node of an expression tree: a head and its arguments. */
class ExprNode(@JvmField val head: String, @JvmField val args: List<Any?>) :
    Term, ExprSymbol, ExprVariable, ExprScalar, Operand, Equation, ResultSinkBase, CompositeStep {
    override fun toString() = head + args.joinToString(",", "[", "]")
}
