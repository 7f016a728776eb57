/*
 * Rebuilds objects from Android Bundles in the same way as BundleRestorer: an int type chosen at
 * construction picks the branch in e(Bundle) and invoke. Type 24 restores from a required Uri.
 * Every other type reads an int under C_2.a and dispatches on that value to one of four static
 * restorers, throwing for any value outside 0 to 3. invoke only casts and null-checks. The static
 * helpers nest ExprOps and ExprUtil calls into expressions and one equation, and one helper
 * combines ints.
 */
package app.bundle;

import android.net.Uri;
import android.os.Bundle;

import expr.CompositeStep;
import expr.Equation;
import expr.Expr;
import expr.ExprFactor;
import expr.ExprOps;
import expr.ExprScalar;
import expr.ExprSymbol;
import expr.ExprVariable;
import expr.Operand;
import expr.ResultSinkBase;
import expr.Term;

import java.util.Objects;

import eval.Evaluable;

import q0.C_2;
import q0.E_2;
import q0.G_2;
import q0.v_2;

public final class RatingOrUriRestorer implements q0.e_2.a_2, t0.m_2.a_2 {
    /**
     * Only 24 has its own branch in e. The constructors below set 26 to 29, and all of those reach
     * the dispatching default branch.
     */
    public final int type;

    public RatingOrUriRestorer(int i) {
        this.type = i;
    }

    @Override // t0.m_2.a_2
    public void invoke(Object obj) {
        // All four branches perform the same cast to y0.b_2 and the same null check, so the value
        // of type does not change the outcome.
        switch (this.type) {
            case 26:
                Objects.requireNonNull((y0.b_2) obj);
                return;
            case 27:
                Objects.requireNonNull((y0.b_2) obj);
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
            case 24:
                Uri uri = (Uri) bundle.getParcelable(q0.p_2.a_2.b);
                // The Uri is mandatory: a missing key gives null, which throws
                // NullPointerException here before the builder is created.
                Objects.requireNonNull(uri);
                q0.p_2.a_2.a_3 builder = new q0.p_2.a_2.a_3();
                builder.a = uri;
                return new q0.p_2.a_2(builder);
            default:
                // This is the key that BundleRestorer case 24 requires to be 1 and UtilityRestorer
                // case 4 requires to be 0. A missing key reads as -1.
                int ratingType = bundle.getInt(C_2.a, -1);
                // Dispatches 0 to q0.n_2.g, 1 to v_2.e, 2 to E_2.g and 3 to G_2.g, each receiving
                // the whole bundle. Any other value, including -1 for a missing key, throws
                // IllegalArgumentException with a message such as "Unknown RatingType: -1".
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType == 3) {
                                return G_2.g.e(bundle);
                            }
                            throw new IllegalArgumentException(BundleRestorer.appendIndexToLabel(ratingType, "Unknown RatingType: "));
                        }
                        return E_2.g.e(bundle);
                    }
                    return v_2.e.e(bundle);
                }
                return q0.n_2.g.e(bundle);
        }
    }

    public static int hashCombine(int i, int i2, int i3) {
        // Integer.hashCode(i) returns i itself, so the result is (i + i2) * i3 in wrapping int
        // arithmetic. For example, (3, 4, 31) gives 7 * 31 = 217.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static expr.CompositeStep divideByDifferenceOfTerms(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        // Builds sqrt(v3 / (v1 * v2)), with v1..v5 here meaning the variables in parameter order;
        // the third argument is the numerator.
        return ExprOps.sqrt(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2)));
    }

    public static expr.CompositeStep scaleQuotient(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4) {
        // Builds log(v4 * (v3 / (v1 * v2))).
        return ExprOps.log(ExprOps.times(exprVariable4, ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2))));
    }

    public static Term combineSubtractedExpr(Term term, Term term2, Expr expr, ExprScalar exprScalar, ExprVariable exprVariable) {
        // Builds term minus negate(v) and scales it by the scalar. That becomes the exponent
        // applied to term2, and expr is composed with the resulting power.
        return ExprOps.compose(expr, ExprOps.pow(term2, ExprUtil.scaleBy(ExprOps.minus(term, ExprOps.negate(exprVariable)), exprScalar)));
    }

    public static Term addScaledRelative(Term term, Expr expr, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2) {
        // Builds term * (expr + scalar * v), then offsets the result by v2.
        return ExprUtil.offsetBy(ExprOps.times(term, ExprOps.plus(expr, ExprOps.times(exprScalar, exprVariable))), exprVariable2);
    }

    public static Term scaleDifference(ResultSinkBase resultSinkBase, ExprScalar exprScalar, ExprSymbol exprSymbol, ExprSymbol exprSymbol2) {
        return ExprOps.plus(ExprOps.div(exprSymbol2, ExprOps.times(exprSymbol, resultSinkBase)), exprScalar);
    }

    public static Term nestedSumWithProduct(ResultSinkBase resultSinkBase, ExprSymbol exprSymbol, ExprSymbol exprSymbol2, ExprSymbol exprSymbol3, ExprSymbol exprSymbol4) {
        // Builds rsb / (s3 * (s1 + s2)) + s4, where rsb is the ResultSinkBase argument and s1..s4
        // are the symbols in order.
        return ExprOps.plus(ExprOps.div(resultSinkBase, ExprOps.times(exprSymbol3, ExprOps.plus(exprSymbol, exprSymbol2))), exprSymbol4);
    }

    public static Term offsetByRatio(Expr expr, ExprVariable exprVariable, Term term, ExprVariable exprVariable2) {
        // Multiplies term by ExprUtil.ratioOf(expr, v), then offsets the product by v2.
        return ExprUtil.offsetBy(ExprOps.times(term, ExprUtil.ratioOf(expr, exprVariable)), exprVariable2);
    }

    public static Term subtractProductTerm(ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        return ExprOps.plus(ExprOps.div(exprScalar, ExprOps.times(exprVariable, exprVariable2)), exprVariable3);
    }

    public static Term mixProductTerms(ExprSymbol exprSymbol, ResultSinkBase resultSinkBase, ExprSymbol exprSymbol2, Term term, ExprSymbol exprSymbol3) {
        return ExprUtil.offsetBy(ExprOps.times(term, ExprOps.div(exprSymbol2, ExprOps.times(exprSymbol, resultSinkBase))), exprSymbol3);
    }

    public static Term shiftedScaledSum(ExprVariable exprVariable, ExprScalar exprScalar, ExprVariable exprVariable2, ExprVariable exprVariable3, Operand operand) {
        return ExprOps.plus(ExprOps.div(exprVariable3, ExprOps.times(exprVariable2, ExprOps.plus(exprVariable, exprScalar))), operand);
    }

    public static Term negatedQuotient(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprFactor factor) {
        // Builds abs(factor * (v3 / (v1 * v2))).
        return ExprOps.abs(ExprOps.times(factor, ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2))));
    }

    public static Term scaledNegatedDifference(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        // Builds v4 / (v3 * tan(v1 * v2)) + v5. This matches BundleRestorer.nestedScaledDifference
        // except that tan replaces exp.
        return ExprOps.plus(ExprOps.div(exprVariable4, ExprOps.times(exprVariable3, ExprOps.tan(ExprOps.times(exprVariable, exprVariable2)))), exprVariable5);
    }

    public static Term rescaledSumTerm(ExprVariable exprVariable, ExprVariable exprVariable2, Evaluable evaluable, Evaluable evaluable2, ExprVariable exprVariable3) {
        return ExprOps.plus(ExprOps.div(evaluable2, ExprOps.times(evaluable, ExprOps.plus(exprVariable, exprVariable2))), exprVariable3);
    }

    public static Equation buildNamedExpression(String str, ExprScalar exprScalar, CompositeStep compositeStep, Term term, ExprVariable exprVariable) {
        // The right-hand side is step * (named(str) + scalar); ExprUtil.equationOf combines it
        // with term and the variable.
        return ExprUtil.equationOf(term, exprVariable, ExprOps.times(compositeStep, ExprOps.plus(ExprOps.named(str), exprScalar)));
    }

    public static ResultSinkBase scaledDifferenceSum(Term term, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        // Builds term * (v3 / (v2 * negate(v1)) + scalar).
        return ExprOps.times(term, ExprOps.plus(ExprOps.div(exprVariable3, ExprOps.times(exprVariable2, ExprOps.negate(exprVariable))), exprScalar));
    }

    public static ResultSinkBase scaledProductOffset(ResultSinkBase resultSinkBase, ExprSymbol exprSymbol, ExprSymbol exprSymbol2, Term term, ExprSymbol exprSymbol3) {
        return ExprOps.times(term, ExprOps.plus(ExprOps.div(ExprOps.times(resultSinkBase, exprSymbol), exprSymbol2), exprSymbol3));
    }

    public static ResultSinkBase scaledDifferenceAlt(Expr expr, ExprScalar exprScalar, ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3) {
        // Multiplies expr by the inverse of v3 / (v2 * (v1 + scalar)).
        return ExprOps.times(expr, ExprOps.inverse(ExprOps.div(exprVariable3, ExprOps.times(exprVariable2, ExprOps.plus(exprVariable, exprScalar)))));
    }

    public static ResultSinkBase scaledOffsetTerm(ExprVariable exprVariable, Term term, ExprScalar exprScalar, Operand operand, ExprVariable exprVariable2) {
        return ExprOps.times(exprVariable2, ExprOps.plus(ExprOps.minus(exprScalar, ExprOps.times(term, ExprOps.negate(exprVariable))), operand));
    }

    public static Expr quotientOfProducts(ExprSymbol exprSymbol, ExprSymbol exprSymbol2, ExprSymbol exprSymbol3, ExprSymbol exprSymbol4, ExprSymbol exprSymbol5) {
        // Builds (log(s3 / (s1 * s2)) * s4) / s5.
        return ExprOps.div(ExprOps.times(ExprOps.log(ExprOps.div(exprSymbol3, ExprOps.times(exprSymbol, exprSymbol2))), exprSymbol4), exprSymbol5);
    }

    public static Expr cosineOfSum(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        // Builds v5 / (v4 * cos(v3 / (v1 * v2))).
        return ExprOps.div(exprVariable5, ExprOps.times(exprVariable4, ExprOps.cos(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2)))));
    }

    public static Evaluable checkRatingAndLabel(Equation equation, Expr expr, int i, Term term, String str) {
        // The side effect comes first: the composition of equation and expr is assigned to term
        // under index i. The returned value is only a lookup of str.
        ExprOps.assign(i, term, ExprOps.compose(equation, expr));
        return ExprOps.named(str);
    }

    public static Term scaledNegatedProduct(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        return ExprOps.plus(ExprOps.times(exprVariable4, ExprOps.sqrt(ExprOps.div(exprVariable3, ExprOps.times(exprVariable, exprVariable2)))), exprVariable5);
    }

    public static Term scaledSquaredDifference(ExprVariable exprVariable, ExprVariable exprVariable2, ExprVariable exprVariable3, ExprVariable exprVariable4, ExprVariable exprVariable5) {
        // Builds v4 / (v3 * square(v1 * v2)) + v5.
        return ExprOps.plus(ExprOps.div(exprVariable4, ExprOps.times(exprVariable3, ExprOps.square(ExprOps.times(exprVariable, exprVariable2)))), exprVariable5);
    }

    public RatingOrUriRestorer(y0.b_2.a_2 eventInfo, String name, long first, long second) {
        // Fixes type to 29, which both interface methods handle in their default branch.
        this.type = 29;
    }

    public RatingOrUriRestorer(y0.b_2.a_2 eventInfo, q0.m_2 media, x0.f_2 details) {
        this.type = 28;
    }

    public RatingOrUriRestorer(y0.b_2.a_2 eventInfo, q0.s_2 source) {
        this.type = 26;
    }

    public RatingOrUriRestorer(y0.b_2.a_2 eventInfo, boolean flag, int code) {
        this.type = 27;
    }
}
