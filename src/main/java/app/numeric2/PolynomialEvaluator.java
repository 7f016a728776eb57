/*
 * Sums coeff[k]·T_k(x) over the Chebyshev polynomials using Clenshaw's backward recurrence; an
 * empty array throws on coeff[0].
 */
package app.numeric2;

import functions.AbstractFunction;

/* Clenshaw recurrence for a Chebyshev series
 */
public final class PolynomialEvaluator 
              extends AbstractFunction {

    public static double evaluatePolynomial(
    		                    double x,
    		                    double[] coeff) 
    {
        int i,n = (coeff.length-1);
        double uds = 0.0D, uds2 = 0.0D;
        for (i = n ; i > 0; i--) 
        {
            double uds0 = uds;
            uds = coeff[i] + (2 * x * uds - uds2);
            uds2 = uds0;
        }
        // The last step uses x rather than 2x, so coeff[0] counts in full; e.g. coeff {1,2,3} at x
        // 0.5 gives b2 = 3 and b1 = 5, so 2.5 − 3 + 1 = 0.5.
        return(x * uds - uds2) + coeff[0];
    }

}
