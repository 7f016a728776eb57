// Stand-in for a renamed internal of the SAT formula library the app shipped with (no served package
// has it under this name): the result that a cardinality encoder writes its clauses to.
package encoding

import formula.Variable

/** Collects clauses; each clause is a disjunction of literals. */
class ClauseCollector {
    @JvmField
    val clauses: MutableList<List<Variable>> = ArrayList()

    fun addClause(vararg literals: Variable) {
        clauses.add(literals.toList())
    }
}
