// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package expr

/** Any node of the engine's expression tree. */
interface BaseExpression

/** An expression with the literal tests the sign and domain checks run first. */
interface Expression : BaseExpression {
    fun isNumber(): Boolean
    fun isInteger(): Boolean
    fun isIndeterminate(): Boolean
    fun isRealConstant(): Boolean
    fun isNegativeNumber(): Boolean
}

/** An expression that has a numeric value. */
interface Evaluable : Expression {
    fun numericValue(): Any?
}

/** A number of the engine. */
interface NumericValue : Expression {
    fun isNonNegativeNumber(): Boolean
    fun isPositiveNumber(): Boolean
}

/** An integer value or a domain symbol. */
interface Value : Expression {
    fun isProbablePrime(): Boolean
}

/** A built-in symbol (True, False, Null, the domains). */
interface Constant : Evaluable, Value

/** A named symbol: no number, no real constant, no value. */
class NamedConstant(@JvmField val name: String) : Constant {
    override fun isNumber() = false
    override fun isInteger() = false
    override fun isIndeterminate() = false
    override fun isRealConstant() = false
    override fun isNegativeNumber() = false
    override fun isProbablePrime() = false
    override fun numericValue(): Any? = null
    override fun toString() = name
}

/** A handler that falls back to a style expression. */
interface Handler2 {
    fun getFallbackStyle(): BaseExpression
}
