// Stand-in for renamed internals of the SAT formula library the app shipped with (no served package
// has them under these names): the literal and the factory of fresh variables that the cardinality
// encoders in app.delegates.SquareRootHelper / TaggedDelegate use.
package formula

/** A literal: a variable name with a phase (true = positive). */
data class Variable(@JvmField val name: String, @JvmField val phase: Boolean = true) {
    /** The same variable with the other phase. */
    fun negate() = Variable(name, !phase)

    override fun toString() = if (phase) name else "~$name"
}

/** Makes fresh auxiliary variables, numbered in creation order. */
class TermFactory {
    private var counter = 0

    fun newVariable() = Variable("@AUX_" + counter++)
}
