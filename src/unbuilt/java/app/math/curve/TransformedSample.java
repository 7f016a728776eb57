/*
 * Passes the start through from the inner sample but maps its result and domain through a grid.
 * The grid is validated in the constructor before any field is set, so validation runs once per
 * sample.
 */
package app.math.curve;

import linear.ExprGrid;
import linear.ExprList;

public final class TransformedSample extends AbstractSample
{
    public final Curve.Sample inner;
    public final ExprGrid transform;

    public TransformedSample(Curve.Sample sample, ExprGrid expr) 
    {
        expr.validate();
        inner = sample;
        transform = expr;
    }

    public final ExprList getStart()
    {
        return inner.getStart();
    }

    public final ExprList getResult()
    {
        return transform.mapList(inner.getResult());
    }

    public final ExprGrid getDomain()
    {
        return transform.mapGrid(inner.getDomain());
    }

}
