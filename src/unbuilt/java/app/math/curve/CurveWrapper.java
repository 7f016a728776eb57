/*
 * Base for curves that forward everything except evaluate to a ParametricCurve. The dimensions are
 * the lengths of the delegate's lower and upper vectors, and the bound, gradient and derivative
 * come straight from the delegate; subclasses supply evaluate.
 */
package app.math.curve;

import linear.ExprList;
import numeric.SampleBuffer;

public abstract class CurveWrapper implements Curve
{
    public final ParametricCurve delegate;

    public CurveWrapper(ParametricCurve parametriccurve)
    {
        delegate = parametriccurve;
    }

    /**
     * This does nothing, because the wrapper holds no state besides the delegate.
     */
    public final void reset()
    {}

    public final int getInputDim()
    {
        return delegate.lower.data.length;
    }

    public final int getOutputDim()
    {
        return delegate.upper.data.length;
    }

    public final ExprList getUpperBound()
    {
        return delegate.getUpperBound();
    }

    public final SampleBuffer getGradient()
    {
        return delegate.getGradient();
    }

    public final SampleBuffer getDerivative()
    {
        return delegate.getDerivative();
    }
}
