package app.calc.eval

/**
 * Base of the evaluators; [replacer] maps display symbols to the engine's syntax.
 */
open class BaseCalculator(val kind: Int) {
    val replacer: Any = SymbolReplacer()
}
