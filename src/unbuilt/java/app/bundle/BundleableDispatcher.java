/*
 * Rebuilds an object from an Android Bundle, and the kind fixed at construction picks which one:
 * 28 gives a q0.m_2 and any other value gives a q0.p_2.g_2. Most keys are read with a fallback,
 * either a field of a defaults instance or the Bundle getter's own default value. The filled
 * builder is then handed to the result's constructor. The class also holds static helpers that
 * share no state with each other or with kind. Each helper builds one Term, Expr, Equation,
 * CompositeStep, ResultSinkBase or Expression by nesting ExprConstants and ExprUtil calls, which
 * are evaluated from the innermost call outward.
 */
package app.bundle;

import android.net.Uri;
import android.os.Bundle;

import expr.ExprConstants;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.ResultSinkBase;
import expr.CompositeStep;
import expr.Term;
import expr.Equation;
import expr.Expr;
import expr.Operand;

import eval.Evaluable;
import eval.ExpressionList;
import eval.Expression;

import t0.A_2;

import java.util.ArrayList;

public final class BundleableDispatcher implements q0.e_2.a_2 {
    /**
     * Read only by the switch in e(Bundle), so it is the one input that picks the decoding branch;
     * it is final and cannot change after construction.
     */
    public final int kind;

    public BundleableDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Binds l to l2 first, then applies l3 to that binding, wraps the result and turns it into a
     * Term.
     */
    public static Term buildFoldExpr(ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprConstants.toTerm(ExprConstants.wrap(ExprConstants.apply(l3, ExprConstants.bind(l, l2))));
    }

    /**
     * Binds l to l2, indexes that binding, binds l3 to it and applies l4, and finally pairs the
     * result with l5.
     */
    public static Term buildIndexedPair(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.pair(ExprConstants.apply(l4, ExprConstants.bind(l3, ExprConstants.index(ExprConstants.bind(l, l2)))), l5);
    }

    public static Term buildPartialPair(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.pair(ExprConstants.bind(l4, ExprConstants.part(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))), l5);
    }

    /**
     * Shifts f by f2, scales by f3, then offsets by f4; for example, f=5, f2=1, f3=2, f4=3 gives
     * (5-1)*2+3 = 11.
     */
    public static float lerp(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * Calls emit with i, t and t2 before building anything, so that side effect happens even
     * though the returned step depends only on s and s2.
     */
    public static CompositeStep buildDualEntry(int i, Term t, Term t2, ExprSymbol s, ExprSymbol s2) {
        ExprConstants.emit(i, t, t2);
        return ExprConstants.asStep(ExprConstants.bind(s, s2));
    }

    /**
     * Builds from the inside outward: s bound to s2, s3 applied to that, the result paired with
     * s4, then bound under s5 and made into a step.
     */
    public static CompositeStep buildSequenceExpr(ExprSymbol s, ExprSymbol s2, ExprSymbol s3, ExprSymbol s4, ExprSymbol s5) {
        return ExprConstants.stepOf(ExprConstants.bind(s5, ExprConstants.pair(ExprConstants.apply(s3, ExprConstants.bind(s, s2)), s4)));
    }

    /**
     * Pairs t with the scalar, binds t2 to the pair, and then chains the result with l through
     * ExprUtil.
     */
    public static Term buildShapedExpr(Term t, Term t2, ExprScalar es, ExprVariable l) {
        return ExprUtil.chain(ExprConstants.bind(t2, ExprConstants.pair(t, es)), l);
    }

    /**
     * Joins t with e and bounds the join by es, links t2 in front of it, and finally merges the
     * whole under t3.
     */
    public static Term buildZipExpr(Term t, Expr e, ExprScalar es, Term t2, Term t3) {
        return ExprConstants.merge(t3, ExprConstants.link(t2, ExprUtil.bound(ExprConstants.join(t, e), es)));
    }

    public static Term buildAssignExpr(Term t, ExprSymbol s, ExprSymbol s2, ExprSymbol s3) {
        return ExprConstants.pair(ExprConstants.apply(s2, ExprConstants.bind(s, t)), s3);
    }

    public static Term buildNestedExpr(Term t, ExprSymbol s, ExprSymbol s2, ExprSymbol s3, ExprSymbol s4) {
        return ExprConstants.pair(ExprConstants.apply(s3, ExprConstants.bind(ExprConstants.stepOf(ExprConstants.bind(s, t)), s2)), s4);
    }

    public static Term buildUnaryExpr(ResultSinkBase p, ExprSymbol s, ExprSymbol s2) {
        return ExprConstants.asTerm(ExprConstants.apply(ExprConstants.bind(p, s), s2));
    }

    public static Term buildFilterExpr(ResultSinkBase p, ExprSymbol s, ExprSymbol s2, ExprSymbol s3) {
        return ExprConstants.pair(ExprConstants.apply(ExprConstants.bind(p, s), s2), s3);
    }

    public static Term buildBoundedExpr(ExprSymbol s, ExprScalar es, ExprSymbol s2, ExprSymbol s3, Operand o) {
        return ExprConstants.pair(ExprConstants.apply(s3, ExprConstants.bind(s2, ExprConstants.pair(s, es))), o);
    }

    public static Term buildProdExpr(ExprSymbol s, ExprSymbol s2, ExprSymbol s3, ExprSymbol s4) {
        return ExprConstants.pair(ExprConstants.toStep(ExprConstants.apply(s3, ExprConstants.bind(s, s2))), s4);
    }

    /**
     * Same shape as buildZipExpr, except that the joined operand is l turned into a Term rather
     * than an arbitrary Expr.
     */
    public static Term buildBoundedSum(ExprVariable l, Term t, ExprScalar es, Term t2, Term t3) {
        return ExprConstants.merge(t3, ExprConstants.link(t2, ExprUtil.bound(ExprConstants.join(t, ExprConstants.toTerm(l)), es)));
    }

    public static Term buildWeightedExpr(ExprVariable l, ExprVariable l2, ResultSinkBase p, ExprScalar es) {
        return ExprUtil.guard(ExprConstants.join(p, ExprConstants.bind(l2, ExprConstants.toTerm(l))), es);
    }

    public static Term buildZeroExpr(ExprVariable l, ExprVariable l2, ExprVariable l3) {
        return ExprConstants.termOf(ExprConstants.apply(l3, ExprConstants.bind(l2, ExprConstants.toTerm(l))));
    }

    public static Term buildQuadExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.pair(l5, ExprConstants.bind(l4, ExprConstants.apply(l3, ExprConstants.bind(l, l2))));
    }

    /**
     * Turns str into an evaluable name, binds it to l and applies ev to that binding.
     */
    public static Term buildNamedRef(String str, ExprVariable l, Evaluable ev) {
        return ExprConstants.asTerm(ExprConstants.apply(ev, ExprConstants.bind(ExprConstants.named(str), l)));
    }

    /**
     * Pairs e with es and chains the pair with l, then equates e2 with that chain under l2.
     */
    public static Equation buildCombinedExpr(Expr e, ExprScalar es, ExprVariable l, Expr e2, ExprVariable l2) {
        return ExprUtil.equate(e2, ExprUtil.chain(ExprConstants.pair(e, es), l), l2);
    }

    public static Equation buildScaledPair(ExprVariable l, ExprScalar es, CompositeStep c, ExprVariable l2, ExprVariable l3) {
        return ExprUtil.equationOf(ExprConstants.bind(c, ExprConstants.pair(l, es)), l2, l3);
    }

    public static ResultSinkBase buildCoupledExpr(Term t, ResultSinkBase p, ExprScalar es, ExprSymbol s, ExprSymbol s2) {
        return ExprConstants.bind(t, ExprConstants.pair(ExprConstants.apply(s2, ExprConstants.bind(s, p)), es));
    }

    public static ResultSinkBase buildDeferredExpr(Term t, ExprScalar es, ExprVariable l, ExprVariable l2) {
        return ExprConstants.bind(t, ExprConstants.pair(ExprConstants.pair(l, l2), es));
    }

    public static ResultSinkBase buildCastExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4) {
        return ExprConstants.bind(l4, ExprConstants.lift(ExprConstants.apply(l3, ExprConstants.bind(l, l2))));
    }

    public static Expr buildWrappedExpr(ResultSinkBase p, ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4) {
        return ExprConstants.apply(p, ExprConstants.bind(l4, ExprConstants.wrap(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))));
    }

    public static Expr buildTrailExpr(ExprVariable l, ExprVariable l2, ExprVariable l3, ExprVariable l4, ExprVariable l5) {
        return ExprConstants.apply(l5, ExprConstants.bind(l4, ExprConstants.reduce(ExprConstants.apply(l3, ExprConstants.bind(l, l2)))));
    }

    /**
     * Equates e with p chained to l under l2 and converts the Equation into an eval Expression.
     */
    public static Expression buildIntervalFunction(ResultSinkBase p, Expr e, ExprVariable l, ExprVariable l2) {
        return ExprConstants.toExpression(ExprUtil.equate(e, ExprUtil.chain(p, l), l2));
    }

    /**
     * Selects l from the list, merges the selection under p, and stores that merge with i and t;
     * nothing is returned.
     */
    public static void applyAndStore(ExpressionList el, ExprVariable l, ResultSinkBase p, int i, Term t) {
        ExprConstants.store(i, t, ExprConstants.merge(p, ExprConstants.select(el, l)));
    }

    /**
     * Expects a non-null bundle in both branches, since every field is read from it without a
     * guard.
     */
    @Override // q0.e_2.a_2
    public q0.e_2 e(Bundle bundle) {
        switch (this.kind) {
            case 28: {
                q0.m_2.a_2 builder = new q0.m_2.a_2();
                if (bundle != null) {
                    // The class loader is set before any getParcelable call below, so that the
                    // stored Parcelables are unparcelled with it.
                    ClassLoader classLoader = t0.a_2.class.getClassLoader();
                    int level = A_2.a_5;
                    bundle.setClassLoader(classLoader);
                }
                // Each string key is taken as stored, and only a missing or null value falls back
                // to the matching field of q0.m_2.J.
                String value = bundle.getString(q0.m_2.K);
                q0.m_2 defaults = q0.m_2.J;
                if (value == null) {
                    value = defaults.a;
                }
                builder.a = value;
                value = bundle.getString(q0.m_2.L);
                if (value == null) {
                    value = defaults.b;
                }
                builder.b = value;
                value = bundle.getString(q0.m_2.M);
                if (value == null) {
                    value = defaults.c;
                }
                builder.c = value;
                // Primitive keys pass the default straight to getInt, which returns it only when
                // the key is absent.
                builder.d = bundle.getInt(q0.m_2.N, defaults.d);
                builder.e = bundle.getInt(q0.m_2.O, defaults.e);
                builder.f = bundle.getInt(q0.m_2.P, defaults.f);
                builder.g = bundle.getInt(q0.m_2.Q, defaults.g);
                value = bundle.getString(q0.m_2.R);
                if (value == null) {
                    value = defaults.i;
                }
                // From here on, the letters of builder fields and default fields drift apart (h
                // takes i, l takes m and so on), so pair fields by key rather than by letter.
                builder.h = value;
                q0.s_2 parcelable = (q0.s_2) bundle.getParcelable(q0.m_2.S);
                if (parcelable == null) {
                    parcelable = defaults.j;
                }
                builder.i = parcelable;
                value = bundle.getString(q0.m_2.T);
                if (value == null) {
                    value = defaults.k;
                }
                builder.j = value;
                value = bundle.getString(q0.m_2.U);
                if (value == null) {
                    value = defaults.l;
                }
                builder.k = value;
                builder.l = bundle.getInt(q0.m_2.V, defaults.m);
                // Byte arrays are stored under the key followed by "_" and a base-36 index, until one is missing.
                ArrayList list = new ArrayList();
                // The index suffix is written in base 36, so index 10 becomes "_a" and index 36
                // becomes "_10"; the first missing index ends the list, so any array stored after
                // a gap is never read.
                int index = 0;
                while (true) {
                    byte[] byteArray = bundle.getByteArray(q0.m_2.W + "_" + Integer.toString(index, 36));
                    if (byteArray == null) {
                        break;
                    }
                    list.add(byteArray);
                    index++;
                }
                builder.m = list;
                // This key has no default, so the field is null when the key is absent.
                builder.n = (q0.j_2) bundle.getParcelable(q0.m_2.X);
                builder.o = bundle.getLong(q0.m_2.Y, defaults.p);
                builder.p = bundle.getInt(q0.m_2.Z, defaults.q);
                builder.q = bundle.getInt(q0.m_2.a0, defaults.r);
                builder.r = bundle.getFloat(q0.m_2.b0, defaults.s);
                builder.s = bundle.getInt(q0.m_2.c0, defaults.t);
                builder.t = bundle.getFloat(q0.m_2.d0, defaults.u);
                // Also read without a default, so it stays null when the key is absent.
                builder.u = bundle.getByteArray(q0.m_2.e0);
                builder.v = bundle.getInt(q0.m_2.f0, defaults.w);
                Bundle nestedBundle = bundle.getBundle(q0.m_2.g0);
                // The nested bundle is decoded by q0.g_2.o only when it is present; otherwise this
                // method leaves builder.w unassigned.
                if (nestedBundle != null) {
                    builder.w = (q0.g_2) q0.g_2.o.e(nestedBundle);
                }
                builder.x = bundle.getInt(q0.m_2.h0, defaults.y);
                builder.y = bundle.getInt(q0.m_2.i0, defaults.z);
                builder.z = bundle.getInt(q0.m_2.j0, defaults.A);
                builder.A = bundle.getInt(q0.m_2.k0, defaults.B);
                builder.B = bundle.getInt(q0.m_2.l0, defaults.C);
                builder.C = bundle.getInt(q0.m_2.m0, defaults.D);
                // The keys o0 and p0 fill E and F, and n0 fills G afterwards; builder.D is not
                // assigned here.
                builder.E = bundle.getInt(q0.m_2.o0, defaults.F);
                builder.F = bundle.getInt(q0.m_2.p0, defaults.G);
                builder.G = bundle.getInt(q0.m_2.n0, defaults.H);
                return new q0.m_2(builder);
            }
            // This branch has no defaults: an absent Uri, string or bundle leaves the matching
            // builder field null.
            default: {
                q0.p_2.g_2.a_2 builder = new q0.p_2.g_2.a_2();
                builder.a = (Uri) bundle.getParcelable(q0.p_2.g_2.d);
                builder.b = bundle.getString(q0.p_2.g_2.e);
                builder.c = bundle.getBundle(q0.p_2.g_2.f);
                return new q0.p_2.g_2(builder);
            }
        }
    }
}
