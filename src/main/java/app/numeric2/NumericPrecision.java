package app.numeric2;

import java.math.BigDecimal;
import java.math.MathContext;

import functions.AbstractFunction;

/** The indicator for the numeric precision available for 
 *    Float and Double arithmetic.
 *
 */
public final class NumericPrecision 
              extends AbstractFunction {

	/* FEPS: eight times the first halved float e
	 *       for which 1+e == 1
	 */
	public static final float FEPS;
	/* 
	 * DEPS: eight times the first halved double e
	 *       for which 1+e == 1
	 *
	 */
	public static final double
	   DEPS;
	
	
    static 
    {
        // Halve until adding eps to 1 no longer changes it, then keep eight times that value.
        float eps = 2E-6F;
        while (1.0F + eps > 1.0F)
        	eps /= 2.0F;
        FEPS = 8*eps;
        // The double search starts from the float result scaled down and halves the same way.
        double deps = eps * 1.9999999949504854E-6;
        while (1.0D + deps > 1.0D) 
        {
		  deps = deps/2.0D;
		}       
        DEPS = 8*deps;
                
        MathContext mContext =  MathContext.DECIMAL128; 
        BigDecimal TWO = new BigDecimal(2);
        BigDecimal epsA= new BigDecimal(DEPS);
        BigDecimal res = BigDecimal.ONE.add(epsA, mContext);
        while (res.compareTo(BigDecimal.ONE) > 0)
        {
        	epsA = epsA.divide(TWO, mContext);
        	res = BigDecimal.ONE.add(epsA, mContext);
        }
        epsA.multiply(BigDecimal.TEN, mContext);
        
        final String pattern =
	    	 "feps:%8.2E  deps:%8.3G";
        logger.info(String.format(pattern, FEPS, DEPS));
    }

    
    /** Check if iteration is good, return false if more are needed.
    *
    * @param u previous iterated value
    * @param v current iterated value
    * @param eps desired accuracy
    * @param k iteration number
    * @param lim limit of iterations
    * @return true if accuracy is achieved
    * @throws ArithmeticException if limit reached
    */
	public static boolean checkConvergence(
			  double u, double v, double eps, int k, int lim) 
          throws ArithmeticException
	 {
		/* Fail whenever iterations exceeded
		 */
		if (isWithinTolerance(u, v, eps)) return true;
		// Tolerance is tested first, so a pair that meets it on the last allowed iteration still
		// returns true.
		if (k >= lim) {
			final String pattern = 
					"No convergence after %d iterations! Limiting value: %f";
			throw new ArithmeticException(String.format(pattern, k, u));
		}
		return false;
	}
	
	/* Check the difference between values of the previous two steps:
	 *   relative when their mean magnitude exceeds 1, absolute otherwise.
	 */
	public static boolean isWithinTolerance(double u, double v, double epsilon)
	{
		// For example, u=100 and v=101 give mean 100.5, diff 1 and relative error about 0.00995.
		double mean = Math.abs(u+v)/2.0D;
		double diff = Math.abs(u-v);
		return((mean > 1.0D ? diff / mean : diff) <= epsilon);
	}

    /** Check if argument is an integer value.
     *
     */
	public static boolean isInteger(double x)
	{
		// NaN and infinities give false, since inf - rint(inf) is NaN.
		return (Math.abs(x - Math.rint(x)) < Double.MIN_VALUE);
	}


    /** Compare if two double values are within accuracy.
     *
     */
    public static boolean isNearlyEqual(double a, double b)
    {
        double temp;
        // Same-signed infinities are equal; opposite signs are not.
        if (Double.isInfinite(a) && Double.isInfinite(b))
        {
           temp = ((Double.compare(a, b) == 0) ? 0.0D : Double.POSITIVE_INFINITY);
        }
        else
        {
           // With only one argument infinite the quotient is NaN, so the result is false. A zero
           // mean gives an absolute difference.
           temp = Math.abs(a + b) / 2.0D;
           temp = Math.abs(a - b) / ((temp > 0.0D) ? temp : 1.0D);
        }
        return (temp < (DEPS * 2));
    }
           
}
