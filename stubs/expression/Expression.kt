// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members its callers use (app.locale.AppUtils, app.bridge.BridgeAdapter, …).
package expression

interface Expression {
    fun isConstant(): Boolean
    fun isVariable(): Boolean
    fun isList(): Boolean
    fun isPair(): Boolean
    fun isNull(): Boolean
    fun key(): Expression
    fun value(): Expression

    /** Whether this expression matches the pattern; the engine's matcher is not here. */
    fun matches(pattern: Evaluable, exact: Boolean): Boolean = false
}

/** An expression that has a numeric value. */
interface Evaluable : Expression {
    fun numericValue(): Any?
}

interface ExpressionList : Expression {
    fun size(): Int
    fun get(index: Int): Expression
}
