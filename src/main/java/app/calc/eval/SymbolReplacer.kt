package app.calc.eval

/**
 * The symbol pairs an evaluator replaces: each [PairEntry.value] by its [PairEntry.key].
 */
class SymbolReplacer {
    val entries: MutableList<PairEntry> = ArrayList()

    class PairEntry(val key: String, val value: String)
}
