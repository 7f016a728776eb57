/*
 * A curve maps an input ExprList to a Sample and reports its input and output dimensions and an
 * upper bound. Each Sample exposes a norm, a domain grid, the start point it was evaluated at and
 * its result.
 */
package app.math.curve;

import linear.ExprGrid;
import linear.ExprList;
import model.Evaluable;

public interface Curve extends Evaluable<Curve.Sample>
{
    public abstract Sample evaluate(ExprList exprlist);

    public abstract int getInputDim();

    public abstract int getOutputDim();

    public abstract ExprList getUpperBound();

    public static interface Sample
    {
        public abstract double getNorm();

        public abstract ExprGrid getDomain();

        public abstract ExprList getStart();

        public abstract ExprList getResult();
    }

}
