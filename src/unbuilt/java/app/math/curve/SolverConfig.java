/*
 * Holds solver settings. The class default tolerance is twice the unit roundoff. The no-argument
 * constructor fixes the limits to 100 steps, tolerances of 1e-10 on x, y and f, and the default
 * epsilon from Precision. Decomposition only bundles the arrays and count it is given.
 */
package app.math.curve;

import numeric.Precision;

public final class SolverConfig
{
    public static final class Decomposition
    {
        public final double residuals[];
        public final double values[][];
        public final int indices[];
        public final int count;
        public final double weights[];
        public final double offsets[];

        /**
         * residuals is the last argument even though it is declared first; the other fields follow
         * the argument order.
         */
        public Decomposition(double ad[][], int ai[], int i, double ad1[], double ad2[], double ad3[])
        {
            values = ad;
            indices = ai;
            count = i;
            weights = ad1;
            offsets = ad2;
            residuals = ad3;
        }
    }


    public static final double DEFAULT_TOLERANCE = Precision.unitRoundoff * 2D;
    public final double maxSteps;
    public final double xTolerance;
    public final double yTolerance;
    public final double fTolerance;
    public final double epsilon;

    public SolverConfig()
    {
        double d = Precision.defaultEpsilon;
        maxSteps = 100D;
        xTolerance = 1E-010D;
        yTolerance = 1E-010D;
        fTolerance = 1E-010D;
        epsilon = d;
    }
}
