// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package app.remoteconfig

import expr.Expression
import expr.Value

/** Domain and sign checks of an evaluation context. */
interface ExprChecks {
    fun isSpecialItem(expression: Expression): Boolean
    fun isElementOf(domain: Value, expression: Expression): Boolean
    fun isDirectionNegative(expression: Expression, domain: Value): Boolean
    fun isGreaterOrEqual(expression: Expression, domain: Value): Boolean
    fun isStrictlyPositive(expression: Expression, domain: Value): Boolean
}
