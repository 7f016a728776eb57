// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils calls.
package expression

interface Expression {
    fun isConstant(): Boolean
    fun isVariable(): Boolean
    fun isList(): Boolean
    fun isPair(): Boolean
    fun isNull(): Boolean
    fun key(): Expression
    fun value(): Expression
}

interface ExpressionList : Expression {
    fun size(): Int
    fun get(index: Int): Expression
}
