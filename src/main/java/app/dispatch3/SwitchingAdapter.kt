/*
 * Pairs three instance callbacks, of which only create() depends on kind, with a companion of
 * stateless static helpers. Nineteen expression helpers nest ExprConstants and ExprUtil calls,
 * building the innermost step first and wrapping it outward. Most of them share one shape: an
 * outer minus whose second operand is a plus, sometimes multiplied at the end. All but assignTerm
 * return the built expression; assignTerm instead hands it to ExprConstants.assign. The remaining
 * helpers map small integer codes and concatenate strings, and appendLong and logAppended write
 * into the caller's StringBuilder.
 */
package app.dispatch3

import android.content.Context
import app.update.UpdateManagerHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.ComponentContainer
import components.ComponentFactory
import app.bundle.ExprUtil
import expr.CompositeStep
import expr.Equation
import expr.Expr
import expr.ExprConstants
import expr.ExprScalar
import expr.ExprSymbol
import expr.ExprVariable
import expr.Operand
import expr.ResultSinkBase
import expr.Term
import exprbinding.Binding
import platform.VersionInfo
import ui.adapter.MyTargetHelper

/**
 * kind is read only by create(), so the other two instance methods behave the same for every
 * value.
 */
class SwitchingAdapter<T>(
    val kind: Int
) : OnCompleteListener<T>, VersionInfo.Extractor, ComponentFactory {

    /**
     * Returns the empty string when the package manager reports no installer. Otherwise the
     * installer package name passes through FirebaseCommonRegistrar.a before it is returned.
     */
    override fun getInstallerSource(context: Context): String {
        val pm = context.packageManager
        val installer = pm.getInstallerPackageName(context.packageName)
        return if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
    }

    override fun onComplete(it: Task<T>) {
        UpdateManagerHelper.app
    }

    /**
     * Kind 3 builds its result from the container through AbtRegistrar.a. Every other kind ignores
     * u and returns ExecutorsRegistrar.a.get().
     */
    override fun create(u: ComponentContainer): Any {
        return when (this.kind) {
            3 -> AbtRegistrar.a(u)
            else -> ExecutorsRegistrar.a.get()
        }
    }

    companion object {
        /**
         * Inputs 1 to 4 map to 0 to 3, and inputs 5 to 11 jump to 7 to 13, so no input yields 4, 5
         * or 6. For example, kind 4 gives 3 and kind 5 gives 7. Any other input, including 0,
         * throws NullPointerException.
         */
        @JvmStatic

        fun mapIndex(kind: Int): Int {
            return when (kind) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 7
                6 -> 8
                7 -> 9
                8 -> 10
                9 -> 11
                10 -> 12
                11 -> 13
                else -> throw NullPointerException()
            }
        }

        /**
         * Builds minus(w, plus(z, times(x, y))) and wraps it with ExprConstants.composite, the
         * only helper returning a CompositeStep.
         */
        @JvmStatic

        fun composeTerm(
            x: ExprVariable,
            y: ExprVariable,
            z: ExprVariable,
            w: ExprVariable
        ): CompositeStep {
            val pq = ExprConstants.times(x, y)
            val wpq = ExprConstants.plus(z, pq)
            val full = ExprConstants.minus(w, wpq)
            return ExprConstants.composite(full)
        }

        /**
         * Builds plus(d, times(i, n)) and then passes it with v to ExprUtil.scale.
         */
        @JvmStatic

        fun scaleAndAdd(
            i: Expr,
            n: ExprScalar,
            d: Term,
            v: ExprVariable
        ): Term {
            val innerMult = ExprConstants.times(i, n)
            val expr = ExprConstants.plus(d, innerMult)
            return ExprUtil.scale(expr, v)
        }

        /**
         * Builds times(v2, divide(plus(v1, minus(v, n)), n1)), so the division applies to the
         * whole inner sum.
         */
        @JvmStatic

        fun combineTerms(
            n: ExprScalar,
            n1: ExprScalar,
            v: ExprVariable,
            v1: ExprVariable,
            v2: ExprVariable
        ): Term {
            val pq = ExprConstants.minus(v, n)
            val pq2 = ExprConstants.plus(v1, pq)
            val third = ExprConstants.divide(pq2, n1)
            return ExprConstants.times(v2, third)
        }

        /**
         * Builds times(minus(z, plus(y, square(x))), n), with the scalar applied last.
         */
        @JvmStatic

        fun applyScaled(
            n: ExprScalar,
            x: ExprSymbol,
            y: ExprSymbol,
            z: ExprSymbol
        ): Term {
            val u2 = ExprConstants.square(x)
            val part = ExprConstants.plus(y, u2)
            val full = ExprConstants.minus(z, part)
            return ExprConstants.times(full, n)
        }

        /**
         * Builds times(minus(z, plus(y, times(x, n))), w).
         */
        @JvmStatic

        fun chainFive(
            n: ExprScalar,
            x: ExprSymbol,
            y: ExprSymbol,
            z: ExprSymbol,
            w: ExprSymbol
        ): Term {
            val xn = ExprConstants.times(x, n)
            val yxn = ExprConstants.plus(y, xn)
            val zAll = ExprConstants.minus(z, yxn)
            return ExprConstants.times(zAll, w)
        }

        /**
         * Builds times(minus(z, plus(x, y)), w).
         */
        @JvmStatic

        fun sumProductTerms(
            x: ExprSymbol,
            y: ExprSymbol,
            z: ExprSymbol,
            w: ExprSymbol
        ): Term {
            val xy = ExprConstants.plus(x, y)
            val half = ExprConstants.minus(z, xy)
            return ExprConstants.times(half, w)
        }

        /**
         * Scales v by n through ExprUtil.scaleBy, pairs d with the result, then joins i onto that
         * pair.
         */
        @JvmStatic

        fun subtractScaled(
            v: ExprVariable,
            n: ExprScalar,
            d: Term,
            i: Expr
        ): Term {
            val scaled = ExprUtil.scaleBy(v, n)
            val diff = ExprConstants.pair(d, scaled)
            return ExprConstants.join(i, diff)
        }

        /**
         * Builds times(times(v1, minus(v, n)), n1).
         */
        @JvmStatic

        fun accumulateTerms(
            v: ExprVariable,
            n: ExprScalar,
            v1: ExprVariable,
            n1: ExprScalar
        ): Term {
            val mult = ExprConstants.minus(v, n)
            val add = ExprConstants.times(v1, mult)
            return ExprConstants.times(add, n1)
        }

        /**
         * Divides a by plus(v, v1), then passes that quotient with n to ExprUtil.divideBy.
         */
        @JvmStatic

        fun divideByTerm(
            v: ExprVariable,
            v1: ExprVariable,
            a: ResultSinkBase,
            n: ExprScalar
        ): Term {
            val bd = ExprConstants.plus(v, v1)
            val divaF = ExprConstants.divide(a, bd)
            return ExprUtil.divideBy(divaF, n)
        }

        /**
         * Builds times(minus(v2, plus(v1, square(v))), l), where the final factor is an Operand
         * rather than a variable.
         */
        @JvmStatic

        fun applyWithLimit(
            v: ExprVariable,
            v1: ExprVariable,
            v2: ExprVariable,
            l: Operand
        ): Term {
            val ux = ExprConstants.square(v)
            val mul = ExprConstants.plus(v1, ux)
            val sub = ExprConstants.minus(v2, mul)
            return ExprConstants.times(sub, l)
        }

        /**
         * Builds times(minus(v3, plus(v2, negate(plus(v, v1)))), v4). The negation covers the
         * whole sum of v and v1.
         */
        @JvmStatic

        fun negateCombine(
            v: ExprVariable,
            v1: ExprVariable,
            v2: ExprVariable,
            v3: ExprVariable,
            v4: ExprVariable
        ): Term {
            val mul = ExprConstants.plus(v, v1)
            val neg = ExprConstants.negate(mul)
            val sum = ExprConstants.plus(v2, neg)
            val sub = ExprConstants.minus(v3, sum)
            return ExprConstants.times(sub, v4)
        }

        /**
         * The string s becomes a symbol through ExprConstants.symbol before use. The result is
         * times(minus(c, plus(s3, times(s2, symbol))), s4).
         */
        @JvmStatic

        fun wrapConstant(
            s: String,
            s2: ExprSymbol,
            s3: ExprSymbol,
            c: Binding,
            s4: ExprSymbol
        ): Term {
            val symC = ExprConstants.symbol(s)
            val times = ExprConstants.times(s2, symC)
            val sum = ExprConstants.plus(s3, times)
            val sub = ExprConstants.minus(c, sum)
            return ExprConstants.times(sub, s4)
        }

        /**
         * Builds times(i, n), scales it by v with ExprUtil.scale, then forms an Equation from a,
         * that result and v2.
         */
        @JvmStatic

        fun buildExpression(
            a: ResultSinkBase,
            i: Expr,
            n: ExprScalar,
            v: ExprVariable,
            v2: ExprVariable
        ): Equation {
            val mul = ExprConstants.times(i, n)
            val scaled = ExprUtil.scale(mul, v)
            return ExprUtil.equation(a, scaled, v2)
        }

        /**
         * Builds plus(v2, times(plus(v, v1), n)).
         */
        @JvmStatic

        fun productOfSums(
            n: ExprScalar,
            v: ExprVariable,
            v1: ExprVariable,
            v2: ExprVariable
        ): ResultSinkBase {
            val product = ExprConstants.plus(v, v1)
            val scaled = ExprConstants.times(product, n)
            return ExprConstants.plus(v2, scaled)
        }

        /**
         * Builds plus(d, times(minus(s4, plus(s2, s3)), n)).
         */
        @JvmStatic

        fun ratioOfTerms(
            s2: ExprSymbol,
            s3: ExprSymbol,
            s4: ExprSymbol,
            n: ExprScalar,
            d: Term
        ): ResultSinkBase {
            val sum = ExprConstants.plus(s2, s3)
            val sub = ExprConstants.minus(s4, sum)
            val scaled = ExprConstants.times(sub, n)
            return ExprConstants.plus(d, scaled)
        }

        /**
         * Builds minus(v1, plus(v, square(v2))).
         */
        @JvmStatic

        fun sumTwoProducts(
            v2: ExprVariable,
            v: ExprVariable,
            v1: ExprVariable
        ): Expr {
            val ux = ExprConstants.square(v2)
            val product = ExprConstants.plus(v, ux)
            return ExprConstants.minus(v1, product)
        }

        /**
         * Builds minus(v4, plus(v3, times(v, v2))).
         */
        @JvmStatic

        fun combineFour(
            v: ExprVariable, v2: ExprVariable,
            v3: ExprVariable, v4: ExprVariable
        ): Expr {
            val product = ExprConstants.plus(v3, ExprConstants.times(v, v2))
            return ExprConstants.minus(v4, product)
        }

        /**
         * Concatenates s, i, s2 and i2 in that order; for example, 3, 5, "a", "b" gives "a3b5".
         */
        @JvmStatic

        fun formatIntPair(
            i: Int,
            i2: Int,
            s: String,
            s2: String
        ): String {
            return StringBuilder(s).append(i).append(s2).append(i2).toString()
        }

        /**
         * Appends l and then s to the caller's builder, which keeps that text. Returns the
         * builder's whole content, not only the appended part.
         */
        @JvmStatic

        fun appendLong(
            sb: StringBuilder,
            l: Long,
            s: String
        ): String {
            sb.append(l)
            sb.append(s)
            return sb.toString()
        }

        /**
         * Returns the builder itself rather than a String, so callers can keep appending.
         */
        @JvmStatic

        fun joinStrings(s: String, s2: String, s3: String): StringBuilder {
            return StringBuilder(s).append(s2).append(s3)
        }

        /**
         * Lifts v, pairs d with it and joins d2 onto the pair. The result is handed to
         * ExprConstants.assign with i and d3, and nothing is returned.
         */
        @JvmStatic

        fun assignTerm(
            v: ExprVariable,
            d: Term,
            d2: Term,
            i: Int,
            d3: Term
        ) {
            val scaled = ExprConstants.lift(v)
            val prod = ExprConstants.pair(d, scaled)
            val sub = ExprConstants.join(d2, prod)
            ExprConstants.assign(i, d3, sub)
        }

        /**
         * The caller's builder keeps s after the call. s2 is passed as the first argument of
         * logDebug, the same position that holds the tag in the other file's calls.
         */
        @JvmStatic

        fun logAppended(
            sb: StringBuilder,
            s: String,
            s2: String
        ) {
            sb.append(s)
            MyTargetHelper.logDebug(s2, sb.toString())
        }

        /**
         * Builds minus(v4, plus(v3, negate(plus(v, v2)))).
         */
        @JvmStatic

        fun combineFourNegated(
            v: ExprVariable,
            v2: ExprVariable,
            v3: ExprVariable,
            v4: ExprVariable
        ): Expr {
            val product = ExprConstants.negate(ExprConstants.plus(v, v2))
            val sum = ExprConstants.plus(v3, product)
            return ExprConstants.minus(v4, sum)
        }
    }
}
