/*
 * Evaluates its ParametricCurve delegate and wraps each sample in a TransformedSample. The result
 * and domain therefore pass through the stored grid, while the start stays unchanged.
 */
package app.math.curve;

import linear.ExprGrid;
import linear.ExprList;

public final class RestrictedCurve extends CurveWrapper
{
    public final ExprGrid domain;

    public RestrictedCurve(ParametricCurve parametriccurve, ExprGrid expr)
    {
        super(parametriccurve);
        domain = expr;
    }

    public final Curve.Sample evaluate(ExprList exprlist)
    {
        return new TransformedSample(delegate.evaluate(exprlist), domain);
    }
}
