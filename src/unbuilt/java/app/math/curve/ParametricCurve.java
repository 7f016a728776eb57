/*
 * Evaluates a curve defined by a BasisSet. evaluate turns the input into coordinates, samples the
 * scalar basis function at each scalar node, and takes the vector basis gradient at each vector
 * node. Both go into a Result2, whose result is the lower vector applied to the scalar samples.
 * The input dimension is the length of lower and the output dimension the length of upper.
 */
package app.math.curve;

import bases.Bases;
import bases.ScalarBasis;
import bases.VectorBasis;
import fitting.BasisSet;
import linear.DenseMatrix;
import linear.ExprGrid;
import linear.ExprList;
import linear.Vector;
import model.CurveBase;

public final class ParametricCurve extends CurveBase implements Curve
{
    public final Vector lower;
    public final BasisSet basisSet;
    public final Vector upper;

    /**
     * The arguments come in the order basis set, lower, upper, then the dimension, which is stored
     * in the inherited field.
     */
    public ParametricCurve(BasisSet basisset, Vector vector, Vector vector1, int i)
    {
        dimension = i;
        lower = vector;
        basisSet = basisset;
        upper = vector1;
    }

    public final int getInputDim()
    {
        return lower.data.length;
    }

    public final int getOutputDim()
    {
        return upper.data.length;
    }

    public final ExprList getUpperBound()
    {
        // Returns null when upper is null.
        return upper != null ? new Vector(upper): null;
    }

    public final Curve.Sample evaluate(ExprList exprlist)
    {
        Vector vector = exprlist.toVector();
        BasisSet bs = basisSet;
        double coords[] = vector.toArray();
        Object empty = Vector.EMPTY;
        ScalarBasis scalarbasis = (ScalarBasis)bs.scalar;
        Bases.Pair scalar_pair = scalarbasis.pair;
        double roots[] = scalar_pair.nodes;
        // vals holds one entry per scalar node. With nodes (0, 0.5, 1), the value function is
        // called three times, each time with the same coords.
        int ncoords = roots.length;
        double vals[] = new double[ncoords];
        for(int i = 0; i < ncoords; i++)
        {
            double d = roots[i];
            vals[i] = scalar_pair.fn.value(d, coords);
        }

        Vector vector1 = new Vector(vals, false);
        VectorBasis vectorbasis = (VectorBasis)bs.vector;
        Bases.Pair pair = vectorbasis.pair;
        double roots2[] = pair.nodes;
        // The matrix gets one row per vector-basis node, and each row is whatever gradient returns
        // for that node.
        double gradients[][] = new double[roots2.length][];
        for(int j = 0; j < roots2.length; j++)
        {
            double d1 = roots2[j];
            gradients[j] = pair.fn.gradient(d1, coords);
        }

        DenseMatrix densematrix = new DenseMatrix(gradients, false);

        // Argument order: scalar samples as the values, the gradient matrix as the domain, lower
        // as the map, and the input vector as the start.
        return new Result2(vector1, densematrix, lower, vector);
    }

    public static final class Result2 extends AbstractSample
    {
        public final ExprGrid paramDomain;
        public final ExprList start;
        public final ExprList value;

        public Result2(ExprList exprlist, ExprGrid expr, Vector vector, ExprList exprlist1)
        {
            int i = vector.data.length;

            paramDomain = expr;
            start = exprlist1;
            // The result is not the raw samples but lower applied to them.
            value = vector.applyTo(exprlist);
        }

        public final ExprList getStart()
        {
            return start;
        }

        public final ExprList getResult()
        {
            return value;
        }

        public final ExprGrid getDomain()
        {
            return paramDomain;
        }
    }
}
