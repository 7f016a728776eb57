// Stand-ins for renamed internals of the SAT formula library the app shipped with (no served package
// has them under these names): the modular totalizer that SquareRootHelper.encodeTotalizer (at most)
// and TaggedDelegate.encodeTotalizer (at least, over the negations) drive, its saved state and the
// encoder names.
package app.delegates

import encoding.ClauseCollector
import formula.TermFactory
import formula.Variable
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Counts true literals as count = q * mod + r, with q in [upperOutputs] and r in [lowerOutputs],
 * both unary (output k true means "at least k+1").
 */
class ResultReceiver2(private val factory: TermFactory) {
    @JvmField
    val literals = java.util.ArrayDeque<Variable>()

    @JvmField
    var upperOutputs: MutableList<Variable> = ArrayList()

    @JvmField
    var lowerOutputs: MutableList<Variable> = ArrayList()

    @JvmField
    var currentBound = 0

    @JvmField
    var incrementalState: IncrementalState? = null

    private lateinit var result: ClauseCollector

    /** Starts an encoding of [n] inputs under [rhs]: makes the top outputs and returns the modulus. */
    fun prepare(result: ClauseCollector, rhs: Int, n: Int): Int {
        this.result = result
        literals.clear()
        val mod = max(1, ceil(sqrt(rhs + 1.0)).toInt())
        upperOutputs = fresh(n / mod)
        lowerOutputs = fresh(lowerSize(n, mod))
        return mod
    }

    /** Counts [n] literals popped from [literals] into [upper] and [lower]. */
    fun buildCounter(mod: Int, upper: List<Variable>, lower: List<Variable>, n: Int) {
        if (n == 0) return
        if (n == 1) {
            val literal = literals.pop()
            clause(listOf(literal.negate(), if (mod == 1) upper[0] else lower[0]))
            return
        }
        val left = n / 2
        val right = n - left
        val upperA = fresh(left / mod)
        val lowerA = fresh(lowerSize(left, mod))
        val upperB = fresh(right / mod)
        val lowerB = fresh(lowerSize(right, mod))
        buildCounter(mod, upperA, lowerA, left)
        buildCounter(mod, upperB, lowerB, right)
        // Set when the two remainders add up to mod or more.
        val carry = factory.newVariable()
        for (i in 0..lowerA.size) {
            for (j in 0..lowerB.size) {
                val sum = i + j
                if (sum == 0) continue
                val premise = listOfNotNull(lowerA.getOrNull(i - 1)?.negate(), lowerB.getOrNull(j - 1)?.negate())
                if (sum < mod) {
                    clause(premise + lower[sum - 1] + carry)
                } else {
                    clause(premise + carry)
                    if (sum > mod) clause(premise + lower[sum - mod - 1])
                }
            }
        }
        for (k in 0..upperA.size) {
            for (l in 0..upperB.size) {
                val premise = listOfNotNull(upperA.getOrNull(k - 1)?.negate(), upperB.getOrNull(l - 1)?.negate())
                if (k + l > 0) clause(premise + upper[k + l - 1])
                // Past the last output the premise with a carry cannot hold.
                clause(premise + carry.negate() + listOfNotNull(upper.getOrNull(k + l)))
            }
        }
    }

    /** Forbids every count above [rhs] on the top outputs; a negative bound cannot be met. */
    fun encodeBound(rhs: Int, mod: Int) {
        if (rhs < 0) {
            result.addClause()
            return
        }
        val quotient = rhs / mod
        val remainder = rhs % mod
        for (k in quotient + 1..upperOutputs.size) clause(listOf(upperOutputs[k - 1].negate()))
        for (k in remainder + 1..lowerOutputs.size) {
            when {
                quotient == 0 -> clause(listOf(lowerOutputs[k - 1].negate()))
                quotient <= upperOutputs.size ->
                    clause(listOf(upperOutputs[quotient - 1].negate(), lowerOutputs[k - 1].negate()))
            }
        }
    }

    private fun lowerSize(n: Int, mod: Int) = minOf(mod - 1, n)

    private fun fresh(count: Int): MutableList<Variable> = MutableList(count) { factory.newVariable() }

    private fun clause(literals: List<Variable>) = result.addClause(*literals.toTypedArray())
}

/** What an encoding left behind, so that its bound can be tightened later. */
class IncrementalState(
    @JvmField val result: ClauseCollector,
    @JvmField val encoder: Enum<*>,
    @JvmField val rhs: Int,
    @JvmField val upperOutputs: List<Variable>,
    @JvmField val lowerOutputs: List<Variable>,
    @JvmField val mod: Int
)

class EncoderConfig {
    enum class AtMostEncoder { MODULAR_TOTALIZER }

    enum class AtLeastEncoder { MODULAR_TOTALIZER }
}
