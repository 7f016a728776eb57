/*
 * Rebuilds objects from Android Bundle entries, and also holds static helpers that nest ExprOps
 * and ExprUtil calls into expression values. A single int field, type, is set once at construction
 * and picks the branch taken in both interface methods, so one class serves several restore jobs
 * and callbacks. e(Bundle) reads keyed values, swaps missing arrays or nested bundles for empty
 * arrays or shared default instances, and passes them to the target constructor. invoke only casts
 * and null-checks its argument. The static helpers hold no fields of their own and nest their
 * calls in a fixed order.
 */
package app.bundle;

import android.net.Uri;
import android.os.Bundle;

import expr.Expr;
import expr.ExprOps;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import java.util.ArrayList;
import java.util.Objects;

import eval.Evaluable;

import q0.C_2;
import q0.I_2;
import q0.J_2;
import q0.M_2;
import q0.v_2;
import q0.w_2;
import q0.z_2;

public final class BundleRestorer implements q0.e_2.a_2, t0.m_2.a_2 {
    /**
     * Selector fixed at construction: e has its own branches for 22, 23 and 24 and sends every
     * other value to its default branch, while invoke has branches for 27 and 28.
     */
    public final int type;

    public BundleRestorer(int i) {
        this.type = i;
    }

    @Override // t0.m_2.a_2
    public void invoke(Object obj) {
        // Case 27 casts to z_2 and the others cast to y0.b_2. The only possible effect is a
        // ClassCastException for the wrong type or a NullPointerException for null.
        switch (this.type) {
            case 27:
                Objects.requireNonNull((z_2) obj);
                return;
            case 28:
                Objects.requireNonNull((y0.b_2) obj);
                return;
            default:
                Objects.requireNonNull((y0.b_2) obj);
                return;
        }
    }

    @Override // q0.e_2.a_2
    public final q0.e_2 e(Bundle bundle) {
        switch (this.type) {
            case 22:
                // Bundle reads missing primitive keys as 0 or false, so absent numeric fields
                // restore as zero instead of failing.
                long longValue = bundle.getLong(q0.a_2.a_3.i);
                int intValue = bundle.getInt(q0.a_2.a_3.j);
                int secondIntValue = bundle.getInt(q0.a_2.a_3.p);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(q0.a_2.a_3.k);
                int[] intArray = bundle.getIntArray(q0.a_2.a_3.l);
                long[] longArray = bundle.getLongArray(q0.a_2.a_3.m);
                long secondLongValue = bundle.getLong(q0.a_2.a_3.n);
                boolean flag = bundle.getBoolean(q0.a_2.a_3.o);
                // Null arrays are replaced with empty ones, so the constructor never receives null
                // for the int, Uri or long arrays. For example, a bundle with no Uri list gives a
                // zero-length Uri[].
                if (intArray == null) {
                    intArray = new int[0];
                }
                return new q0.a_2.a_3(longValue, intValue, secondIntValue, intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, secondLongValue, flag);
            case 23:
                // Because of the "" default, a missing key yields an empty string.
                String string = bundle.getString(q0.p_2.h, "");
                Objects.requireNonNull(string);
                Bundle bundle2 = bundle.getBundle(q0.p_2.i);
                // Each nested bundle goes through its matching static restorer only when present;
                // an absent one falls back to a shared default instance.
                q0.p_2.e_2 fromBundle = bundle2 == null ? q0.p_2.e_2.f : (q0.p_2.e_2) q0.p_2.e_2.l.e(bundle2);
                Bundle bundle3 = bundle.getBundle(q0.p_2.j);
                q0.r_2 fromBundle2 = bundle3 == null ? q0.r_2.I : (q0.r_2) q0.r_2.q0.e(bundle3);
                Bundle bundle4 = bundle.getBundle(q0.p_2.k);
                q0.p_2.c_2 fromBundle3 = bundle4 == null ? q0.p_2.c_2.m : (q0.p_2.c_2) q0.p_2.b_2.l.e(bundle4);
                Bundle bundle5 = bundle.getBundle(q0.p_2.l);
                q0.p_2.g_2 fromBundle4 = bundle5 == null ? q0.p_2.g_2.c : (q0.p_2.g_2) q0.p_2.g_2.g.e(bundle5);
                Bundle bundle6 = bundle.getBundle(q0.p_2.m);
                // The constructor takes the values in a different order from the reads:
                // fromBundle3 is second and the optional f_2 is third. An absent f_2 bundle passes
                // null rather than a default.
                return new q0.p_2(string, fromBundle3, bundle6 == null ? null : (q0.p_2.f_2) q0.p_2.f_2.q.e(bundle6), fromBundle, fromBundle2, fromBundle4);
            case 24:
                // A missing key reads as -1, so only an int under C_2.a of exactly 1 passes the
                // check. RatingOrUriRestorer routes value 1 of the same key to v_2.e.
                SessionState.checkArgument(bundle.getInt(C_2.a, -1) == 1);
                float value = bundle.getFloat(v_2.d, -1.0f);
                // -1.0f works as the "no value" sentinel: a missing key and a stored -1.0f both
                // take the no-argument constructor. A value such as 0.5f goes to v_2(0.5f).
                if (value == -1.0f) {
                    return new v_2();
                }
                return new v_2(value);
            default:
                I_2 selector = J_2.h;
                Bundle bundle7 = bundle.getBundle(M_2.a_2.f);
                // Unlike the optional nested bundles in case 23, this one is required; if it is
                // absent, a NullPointerException is thrown before anything is restored.
                Objects.requireNonNull(bundle7);
                J_2 group = (J_2) selector.e(bundle7);
                int[] intArray2 = bundle.getIntArray(M_2.a_2.g);
                // The restored group's field a sets the length of the zero-filled int and boolean
                // arrays, each passed to G5.g_2.a after the stored array.
                int length = group.a;
                return new M_2.a_2(group, bundle.getBoolean(M_2.a_2.i, false), (int[]) G5.g_2.a(intArray2, new int[length]), (boolean[]) G5.g_2.a(bundle.getBooleanArray(M_2.a_2.h), new boolean[length]));
        }
    }

    public static expr.CompositeStep sumAcrossRanges(int i, Term term, Term term2, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        // Calls ExprOps.assign on index i, term and term2 before building the returned step. The
        // call has that side effect as well as its result.
        ExprOps.assign(i, term, term2);
        return ExprOps.step(ExprOps.times(exprSymbol, exprSymbol2));
    }

    public static expr.CompositeStep wrapShiftedLeft(Operand operand, ExprVariable exprVariable) {
        // Lifts the operand, binds the variable to it through ExprUtil.bindVariable, then brackets
        // the result.
        return ExprOps.bracket(ExprUtil.bindVariable(exprVariable, ExprOps.lift(operand)));
    }

    public static expr.CompositeStep divideByDifference(ExprSymbol exprSymbol, ExprSymbol exprSymbol2, ExprSymbol exprSymbol3) {
        // Builds sqrt(s3 / (s1 * s2)), with s1..s3 being the symbols in parameter order. The third
        // argument is the numerator: (a, b, c) gives sqrt(c / (a * b)).
        return ExprOps.sqrt(ExprOps.div(exprSymbol3, ExprOps.times(exprSymbol, exprSymbol2)));
    }

    public static expr.CompositeStep divideByDifferenceOfVars(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        // Same nesting as divideByDifference, but with log in place of sqrt and variables in place
        // of symbols.
        return ExprOps.log(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2)));
    }

    public static Term scaleSumWithAmount(Term term, Term term2, ExprScalar exprScalar, ExprVariable exprVariable) {
        // Builds term * term2 + scalar, then offsets that by the variable through
        // ExprUtil.offsetBy.
        return ExprUtil.offsetBy(ExprOps.plus(ExprOps.times(term, term2), exprScalar), exprVariable);
    }

    public static Term scaleAndAddPair(Term term, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2) {
        // Builds (scalar - term * negate(v1)) + v2, where v1 and v2 are the variables in parameter
        // order.
        return ExprOps.plus(ExprOps.minus(exprScalar, ExprOps.times(term, ExprOps.negate(exprVariable))), exprVariable2);
    }

    public static Term multiplyDifferenceWithTerm(ResultSinkBase resultSinkBase, Operand operand, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprOps.plus(ExprOps.div(exprSymbol2, ExprOps.times(exprSymbol, resultSinkBase)), operand);
    }

    public static Term combineWithFactor(Expr expr, ExprScalar exprScalar, Expr expr2, ExprVariable exprVariable) {
        return ExprUtil.offsetBy(ExprOps.times(expr2, ExprOps.plus(expr, exprScalar)), exprVariable);
    }

    public static Term rationalCombination(ExprSymbol exprSymbol, ExprSymbol exprSymbol2, ExprSymbol exprSymbol3, ExprSymbol exprSymbol4) {
        return ExprOps.plus(ExprOps.sqrt(ExprOps.div(exprSymbol3, ExprOps.times(exprSymbol, exprSymbol2))), exprSymbol4);
    }

    public static Term subtractScaledFromExpr(ExprVariable exprVariable, Term term, ExprScalar exprScalar) {
        return ExprUtil.scaleBy(ExprOps.minus(term, ExprOps.negate(exprVariable)), exprScalar);
    }

    public static Term addScaledCorrection(ExprVariable exprVariable, Term term, ExprScalar exprScalar, Operand operand) {
        return ExprOps.plus(ExprOps.minus(exprScalar, ExprOps.times(term, ExprOps.negate(exprVariable))), operand);
    }

    public static Term mixWithOffset(ExprVariable exprVariable, ExprScalar exprScalar, Operand operand, Term term) {
        return ExprOps.plus(term, ExprOps.times(operand, ExprOps.minus(exprVariable, exprScalar)));
    }

    public static Term divideAndOffset(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4) {
        return ExprOps.plus(ExprOps.log(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2))), exprVariable4);
    }

    public static Term nestedScaledDifference(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        // Builds v4 / (v3 * exp(v1 * v2)) + v5.
        return ExprOps.plus(ExprOps.div(exprVariable4, ExprOps.times(exprVariable3, ExprOps.exp(ExprOps.times(exprVariable, exprVariable2)))), exprVariable5);
    }

    public static Term lookupNamedExpression(String str, ExprVariable exprVariable, Evaluable evaluable, ExprScalar exprScalar) {
        // Builds evaluable minus v times the expression named str, then shifts that by the scalar
        // through ExprUtil.shiftBy.
        return ExprUtil.shiftBy(ExprOps.minus(evaluable, ExprOps.times(exprVariable, ExprOps.named(str))), exprScalar);
    }

    public static ResultSinkBase multiplyRatioTerms(Term term, ResultSinkBase resultSinkBase, ExprScalar exprScalar, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprOps.times(term, ExprOps.plus(ExprOps.div(ExprOps.times(resultSinkBase, exprSymbol), exprSymbol2), exprScalar));
    }

    public static Expr rescaleByInverse(ExprVariable exprVariable, ExprVariable exprVariable2, Evaluable evaluable, Evaluable evaluable2) {
        return ExprOps.div(evaluable2, ExprOps.times(evaluable, ExprOps.plus(exprVariable, exprVariable2)));
    }

    public static Expr namedQuotient(String str, ExprVariable exprVariable, Evaluable evaluable) {
        return ExprOps.div(evaluable, ExprOps.times(ExprOps.named(str), exprVariable));
    }

    public static String appendIndexToLabel(int i, String str) {
        // Appends the int in decimal after the label. For example, (3, "Unknown RatingType: ")
        // gives "Unknown RatingType: 3", the message RatingOrUriRestorer throws.
        return new StringBuilder(str).append(i).toString();
    }

    public static Evaluable checkTermAndName(Term term, Expr expr, int i, Term term2, String str) {
        // First assigns the composition of term and expr to term2 under index i. The returned
        // value is a lookup of str, built separately from that assignment.
        ExprOps.assign(i, term2, ExprOps.compose(term, expr));
        return ExprOps.named(str);
    }

    public static Term scaleByFactor(ExprVariable exprVariable, Term term, ExprScalar exprScalar) {
        return ExprOps.minus(exprScalar, ExprOps.times(term, ExprOps.negate(exprVariable)));
    }

    public static Term combineWithHalfSquare(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        // Builds v4 * sin(v3 / (v1 * v2)) + v5.
        return ExprOps.plus(ExprOps.times(exprVariable4, ExprOps.sin(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2)))), exprVariable5);
    }

    public BundleRestorer(y0.b_2.a_2 eventInfo, w_2 state) {
        // Fixes type to 29, which both interface methods handle in their default branch.
        this.type = 29;
    }

    public BundleRestorer(y0.b_2.a_2 eventInfo, boolean flag, int code) {
        // Fixes type to 28: e takes its default branch, and invoke casts to y0.b_2.
        this.type = 28;
    }
}
