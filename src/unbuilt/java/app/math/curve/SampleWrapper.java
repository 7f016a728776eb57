/*
 * Forwards all four Sample queries unchanged to the wrapped sample. The norm is the inner sample's
 * own, not recomputed from its result as AbstractSample would.
 */
package app.math.curve;

import linear.ExprGrid;
import linear.ExprList;

public final class SampleWrapper implements Curve.Sample
{
    public final Curve.Sample inner;

    public SampleWrapper(Curve.Sample sample)
    {
        inner = sample;
    }

    public final double getNorm()
    {
        return inner.getNorm();
    }

    public final ExprList getStart()
    {
        return inner.getStart();
    }

    public final ExprList getResult()
    {
        return inner.getResult();
    }

    public final ExprGrid getDomain()
    {
        return inner.getDomain();
    }
}
