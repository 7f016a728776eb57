/*
 * Implements two unrelated interfaces. b passes its container straight to TransportRegistrar.a,
 * and e rebuilds a q0.p_2.c_2 from a Bundle. e reads two longs and three booleans under keys from
 * q0.p_2.b_2, with fallbacks from q0.p_2.b_2.f, and sends a range condition on each long to
 * SessionState.check before storing it. The static helpers share no state with either method or
 * with each other. Most of them nest ExprConstants and ExprUtil calls into one value;
 * joinWithSeparator builds text, and resolveAndHash emits before it returns a name.
 */
package app.bundle;

import android.os.Bundle;

import com.google.firebase.datatransport.TransportRegistrar;

import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.ExprFunction;
import expr.ResultSinkBase;
import expr.CompositeStep;
import expr.Term;
import expr.Equation;
import expr.Expr;

import eval.Evaluable;
import eval.ExpressionList;

public final class BundleableRegistrar implements Z5.d_2, q0.e_2.a_2 {
    /**
     * Binds s to p, applies s2, and pairs the result with s3; it is the same shape as
     * buildFilterExpr in BundleableDispatcher with the first two arguments swapped in the bind.
     */
    public static Term buildFusedA(ResultSinkBase p, ExprSymbol s, ExprSymbol s2, ExprSymbol s3) {
        return ExprConstants.pair(ExprConstants.apply(s2, ExprConstants.bind(s, p)), s3);
    }

    public static Term buildNegatedSum(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.join(l5, ExprConstants.bind(l4, ExprConstants.wrap(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))));
    }

    public static Expr buildCeilExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.apply(l5, ExprConstants.bind(l4, ExprConstants.lift(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))));
    }

    public static Term buildProductPair(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.pair(ExprConstants.apply(l4, ExprConstants.bind(l3, ExprConstants.nest(ExprConstants.bind(l, l2)))), l5);
    }

    public static CompositeStep buildSimpleMul(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4) {
        return ExprConstants.toStep(ExprConstants.bind(l4, ExprConstants.apply(l3, ExprConstants.bind(l, l2))));
    }

    /**
     * Joins l with the scalar, pairs p with that join, binds t to the pair, then chains it with
     * l2.
     */
    public static Term buildWrapWithTimer(Term t, ResultSinkBase p, ExprScalar es, ExprVariable l, ExprVariable l2) {
        return ExprUtil.chain(ExprConstants.bind(t, ExprConstants.pair(p, ExprConstants.join(l, es))), l2);
    }

    /**
     * Turns l into a scalar through ExprUtil and binds es to it, pairs e with that binding, binds
     * t to the pair, and finally pairs the result with es2.
     */
    public static Term buildPaddedRange(Term t, Expr e, ExprScalar es, ExprScalar es2, ExprVariable l) {
        return ExprConstants.pair(ExprConstants.bind(t, ExprConstants.pair(e, ExprConstants.bind(es, ExprUtil.scalarOf(l)))), es2);
    }

    public static Term buildOffsetExpr(Term t, ExprScalar es, ExprVariable l, ExprVariable l2) {
        return ExprConstants.pair(ExprConstants.bind(t, ExprConstants.pair(l, l2)), es);
    }

    public static Term buildScaledExpr(Term t, ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprConstants.pair(ExprConstants.apply(l2, ExprConstants.bind(l, t)), l3);
    }

    /**
     * Equates p with t under l, joins that equation after eq, and attaches the join to the list
     * el.
     */
    public static Term buildClampedExpr(ResultSinkBase p, Term t, ExprVariable l, Equation eq, ExpressionList el) {
        return ExprConstants.attach(el, ExprConstants.join(eq, ExprUtil.equate(p, t, l)));
    }

    public static Term buildMaskedExpr(ResultSinkBase p, ExprSymbol s, ExprSymbol s2, Term t, ExprSymbol s3) {
        return ExprUtil.chain(ExprConstants.bind(t, ExprConstants.apply(s2, ExprConstants.bind(s, ExprConstants.toTerm(p)))), s3);
    }

    public static Term buildSelectExpr(ResultSinkBase p, ExprSymbol s, ExprSymbol s2, ExprSymbol s3) {
        return ExprUtil.chain(ExprConstants.pair(ExprConstants.apply(s, p), s2), s3);
    }

    public static Term buildRatioExpr(ResultSinkBase p, ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprConstants.pair(ExprConstants.apply(l2, ExprConstants.bind(l, p)), l3);
    }

    public static Term buildJoinExpr(ExprScalar es, ExprVariable l, ExprScalar es2, ExprVariable l2) {
        return ExprConstants.pair(l2, ExprConstants.join(ExprConstants.pair(l, es), es2));
    }

    /**
     * Binds es to l, joins the binding with l2, and guards l3 with the join; the argument order
     * differs from buildWeightedExpr in BundleableDispatcher, where the scalar is the guard.
     */
    public static Term buildGuardedExpr(ExprScalar es, ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprUtil.guard(l3, ExprConstants.join(ExprConstants.bind(es, l), l2));
    }

    public static Term buildShiftExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprScalar es) {
        return ExprConstants.pair(ExprConstants.bind(l3, ExprConstants.apply(l, l2)), es);
    }

    public static Term buildTripleExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.pair(ExprConstants.bind(l4, ExprConstants.reduce(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))), l5);
    }

    public static Term buildNamedLookup(String str, ExprVariable l, Evaluable ev, ExprVariable l2) {
        return ExprConstants.pair(ExprConstants.apply(ev, ExprConstants.bind(ExprConstants.named(str), l)), l2);
    }

    public static Equation buildCompoundEntry(Term t, Term t2, Term t3, ExprVariable l, ExprVariable l2) {
        return ExprUtil.equate(t3, ExprUtil.chain(ExprConstants.bind(t, t2), l), l2);
    }

    public static ResultSinkBase buildIndexedExpr(Term t, ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprConstants.bind(t, ExprUtil.offset(ExprConstants.bind(l, l2), l3));
    }

    public static Expr buildBlendExpr(Expr e, ExprVariable l, Term t, ExprVariable l2, Equation eq) {
        return ExprConstants.apply(eq, ExprUtil.equate(t, ExprUtil.chain(e, l), l2));
    }

    /**
     * Applies l to es, binds l2 to that result, then applies the binding to es2.
     */
    public static Expr buildMinusExpr(ExprScalar es, ExprVariable l, ExprScalar es2, ExprVariable l2) {
        return ExprConstants.apply(ExprConstants.bind(l2, ExprConstants.apply(l, es)), es2);
    }

    public static Expr buildSumExpr(ExprSymbol s, ExprSymbol s2, ExprSymbol s3, ExprSymbol s4, ExprSymbol s5) {
        return ExprConstants.apply(s5, ExprConstants.bind(s4, ExprConstants.wrap(ExprConstants.apply(s3, ExprConstants.bind(s, s2)))));
    }

    public static Expr buildNoteExpr(ExprVariable l, ExprFunction ef, ResultSinkBase p) {
        return ExprConstants.apply(p, ExprConstants.bind(ExprConstants.toTerm(l), ef));
    }

    public static Expr buildSlotExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4) {
        return ExprConstants.apply(l4, ExprConstants.bind(l3, ExprConstants.group(ExprConstants.bind(l, l2))));
    }

    public static Expr buildTailExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.apply(l5, ExprConstants.bind(l4, ExprConstants.toStep(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))));
    }

    /**
     * Concatenates str, the decimal form of i, and str2, with no separator added; for example,
     * ("id", 7, "x") gives a builder holding "id7x".
     */
    public static StringBuilder joinWithSeparator(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Emits i and t together with the merge of e and e2 first; the returned name comes from str
     * alone.
     */
    public static Evaluable resolveAndHash(Expr e, Expr e2, int i, Term t, String str) {
        ExprConstants.emit(i, t, ExprConstants.merge(e, e2));
        return ExprConstants.named(str);
    }

    /**
     * Delegates to TransportRegistrar.a and returns its result unchanged.
     */
    @Override // Z5.d_2
    public Object b(Z5.u_2 container) {
        return TransportRegistrar.a(container);
    }

    @Override // q0.e_2.a_2
    public q0.e_2 e(Bundle bundle) {
        q0.p_2.b_2.a_2 builder = new q0.p_2.b_2.a_2();
        q0.p_2.b_2 defaults = q0.p_2.b_2.f;
        long defaultStart = defaults.a;
        String startKey = q0.p_2.b_2.g;
        // A missing start key yields defaults.a, which must still meet the check below.
        long start = bundle.getLong(startKey, defaultStart);
        // The start value has to be zero or more.
        SessionState.check(start >= 0);
        builder.a = start;
        long defaultEnd = defaults.b;
        String endKey = q0.p_2.b_2.h;
        long end = bundle.getLong(endKey, defaultEnd);
        // The end value may be any non-negative value or exactly Long.MIN_VALUE; every other
        // negative value fails the check.
        SessionState.check(end == Long.MIN_VALUE || end >= 0);
        builder.b = end;
        builder.c = bundle.getBoolean(q0.p_2.b_2.i, defaults.c);
        builder.d = bundle.getBoolean(q0.p_2.b_2.j, defaults.d);
        builder.e = bundle.getBoolean(q0.p_2.b_2.k, defaults.e);
        // The builder is for q0.p_2.b_2, but the object constructed from it is a q0.p_2.c_2.
        return new q0.p_2.c_2(builder);
    }
}
