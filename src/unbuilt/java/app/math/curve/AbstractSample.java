/*
 * Supplies getNorm for samples as the Euclidean length of getResult; for example, a result (3, 4)
 * gives sqrt(25) = 5.
 */
package app.math.curve;

import linear.Vector;
import numeric.MathFunctions;

public abstract class AbstractSample implements Curve.Sample
{
    public final double getNorm()
    {
        Vector v = new Vector(getResult());
        double norm = Math.sqrt(v.dot(v));
        double matrix[][] = MathFunctions.matrix;
        return norm;
    }
}
