// Stand-in for the switch table the app's shrinker stored in this class (no served class has it):
// it maps a logic.Formula type to the case calc.expression.ExpressionHelper.transform takes.
package androidx.datastore.preferences.protobuf

import logic.Formula

object s_2 {
    /** 0-2: EQUIV, IMPL, NOT; 3: OR; 4: AND; -1 for a type with no case. */
    @JvmStatic
    fun a(type: Int): Int = when (type) {
        Formula.EQUIV -> 0
        Formula.IMPL -> 1
        Formula.NOT -> 2
        Formula.OR -> 3
        Formula.AND -> 4
        else -> -1
    }
}
