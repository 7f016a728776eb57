// Stand-ins for the math engine's built-in function classes as the app's copy names them (the
// served engine has them under other names and members): only what
// calc.expression.ExpressionHelper.registerDescriptorBindings builds and calls.
package builtins

import ec.ExprSymbol

/** A built-in evaluator; attach records the symbol it was set up for. */
open class ExprEvaluator {
    var symbol: ExprSymbol? = null
        private set

    fun attach(symbol: ExprSymbol) {
        this.symbol = symbol
    }
}

class ExprFunction : ExprEvaluator()

class ExprFunction2 : ExprEvaluator()

class ExprFunction3 : ExprEvaluator()

class ExprFunction4 : ExprEvaluator()

class ExprFunction5 : ExprEvaluator()

class ExprFunction6(val mode: Int) : ExprEvaluator()

class ExprFunction7(val mode: Int) : ExprEvaluator()

class ExprFunction9 : ExprEvaluator()

class ExprFunction10(val mode: Int) : ExprEvaluator()

class ExprFunction11 : ExprEvaluator()

class ExprFunction12 : ExprEvaluator()

class ExprFunction13(val mode: Int) : ExprEvaluator()

class ExprFunction14(val mode: Int) : ExprEvaluator()

class ExprFunction15 : ExprEvaluator()

class ExprFunction16 : ExprEvaluator()

class ExprFunction17 : ExprEvaluator()

class ExprFunction18(val mode: Int) : ExprEvaluator()

class ExprFunction19(val mode: Int) : ExprEvaluator()

class ExprFunction20(val mode: Int) : ExprEvaluator()

class ExprFunction21 : ExprEvaluator()

class ExprFunction22 : ExprEvaluator()

class ExprFunction23 : ExprEvaluator()

class ExprFunction24(val mode: Int) : ExprEvaluator()

class ExprFunction25 : ExprEvaluator()

class ExprFunction26 : ExprEvaluator()

class ExprFunction27(val mode: Int) : ExprEvaluator()

class ExprFunction28 : ExprEvaluator()

class ExprFunction29 : ExprEvaluator()

class ExprFunction30 : ExprEvaluator()

class ExprFunction31 : ExprEvaluator()

class ExprFunction32 : ExprEvaluator()

class ExprFunction33 : ExprEvaluator()

class ExprFunction34 : ExprEvaluator()

class ExprFunction35 : ExprEvaluator()

class ExprFunction36 : ExprEvaluator()

class ExprFunction37 : ExprEvaluator()

class ExprFunction38 : ExprEvaluator()

class ExprFunction39 : ExprEvaluator()
