// Stand-in for the propositional formula classes of the SAT library the app shipped with, as the
// app's renamed copy names them (the served library has other names and members): a plain formula
// tree with only what calc.expression.ExpressionHelper's DNF factorization calls.
package logic

import caching.FormulaType

/** Rewrites a formula into another form. */
interface FormulaTransformer {
    fun transform(formula: Formula): Formula
}

/**
 * A formula node. atomCount holds its type (one of the constants below), iterating gives its
 * operands, and a literal has a name and a phase (false for a negated variable). Transformation
 * results are kept on the formula per FormulaType.
 */
class Formula(
    val atomCount: Int,
    private val operands: List<Formula> = emptyList(),
    val name: String? = null,
    val phase: Boolean = true
) : Iterable<Formula> {

    private val formulaTypes = HashMap<FormulaType, Formula>()

    fun builder(): FormulaBuilder = FormulaBuilder

    override fun iterator(): Iterator<Formula> = operands.iterator()

    fun getFormulaType(type: FormulaType): Formula? = formulaTypes[type]

    fun setFormulaType(type: FormulaType, formula: Formula) {
        formulaTypes[type] = formula
    }

    /** Negation normal form: only AND, OR, literals and constants, negations moved onto literals. */
    fun normalize(): Formula = nnf(true)

    private fun nnf(positive: Boolean): Formula = when (atomCount) {
        LITERAL -> if (positive) this else Formula(LITERAL, name = name, phase = !phase)
        TRUE -> if (positive) this else Formula(FALSE)
        FALSE -> if (positive) this else Formula(TRUE)
        NOT -> operands[0].nnf(!positive)
        AND, OR -> {
            val parts = operands.map { it.nnf(positive) }
            if ((atomCount == AND) == positive) FormulaBuilder.and(parts) else FormulaBuilder.or(parts)
        }
        // a -> b is !a | b; its negation is a & !b.
        IMPL -> if (positive) {
            FormulaBuilder.or(listOf(operands[0].nnf(false), operands[1].nnf(true)))
        } else {
            FormulaBuilder.and(listOf(operands[0].nnf(true), operands[1].nnf(false)))
        }
        // a <-> b is (a & b) | (!a & !b); its negation is (a & !b) | (!a & b).
        EQUIV -> FormulaBuilder.or(
            listOf(
                FormulaBuilder.and(listOf(operands[0].nnf(true), operands[1].nnf(positive))),
                FormulaBuilder.and(listOf(operands[0].nnf(false), operands[1].nnf(!positive)))
            )
        )
        else -> throw IllegalArgumentException("Unknown formula type $atomCount")
    }

    override fun equals(other: Any?): Boolean = other is Formula && other.atomCount == atomCount &&
        other.operands == operands && other.name == name && other.phase == phase

    override fun hashCode(): Int = ((atomCount * 31 + operands.hashCode()) * 31 + name.hashCode()) * 31 + phase.hashCode()

    companion object {
        const val EQUIV = 0
        const val IMPL = 1
        const val NOT = 2
        const val AND = 3
        const val OR = 4
        const val LITERAL = 5
        const val TRUE = 6
        const val FALSE = 7
    }
}

/**
 * Joins formulas: operands of the same kind are merged in, equal operands kept once in first-seen
 * order; one operand is returned itself, none gives the neutral constant.
 */
object FormulaBuilder {
    fun and(first: Formula, second: Formula): Formula = and(listOf(first, second))

    fun and(operands: Collection<Formula>): Formula = join(Formula.AND, operands)

    fun or(operands: Collection<Formula>): Formula = join(Formula.OR, operands)

    private fun join(type: Int, operands: Collection<Formula>): Formula {
        val joined = LinkedHashSet<Formula>()
        for (operand in operands) {
            if (operand.atomCount == type) joined.addAll(operand) else joined.add(operand)
        }
        return when (joined.size) {
            0 -> Formula(if (type == Formula.AND) Formula.TRUE else Formula.FALSE)
            1 -> joined.first()
            else -> Formula(type, joined.toList())
        }
    }
}
