// Stand-in for a renamed symbol table of the math engine the app shipped with (no served package
// has it under this name): only the built-in symbols whose evaluators
// calc.expression.ExpressionHelper.registerDescriptorBindings assigns.
package ec

import builtins.ExprEvaluator

/** A built-in symbol and the evaluator assigned to it. */
class ExprSymbol {
    @JvmField
    var evaluator: ExprEvaluator? = null
}

object ExprConstants {
    @JvmField
    val EXPR_FUNCTION = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_2 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_3 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_4 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_5 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_6_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_6_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_7_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_7_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_8 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_9 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_10_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_10_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_11 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_12 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_13_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_13_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_13_MODE_2 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_13_MODE_3 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_14_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_14_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_15 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_16 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_17 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_18_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_18_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_18_MODE_2 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_19_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_19_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_20_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_20_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_21 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_22 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_23 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_24_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_24_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_25 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_26 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_27_MODE_0 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_27_MODE_1 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_28 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_29 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_30 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_31 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_32 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_33 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_34 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_35 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_36 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_37 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_38 = ExprSymbol()

    @JvmField
    val EXPR_FUNCTION_39 = ExprSymbol()
}
