/*
 * Finds the largest absolute value among the arguments; a call with no arguments throws.
 */
package app.numeric2;

import functions.AbstractFunction;

public final class MaxAbsCalculator extends AbstractFunction 
{
	
	public static double maxAbs(double ... args)
	{		
		int len = args.length;

		if (len == 0) {
		    throw new IllegalArgumentException("No Arguments");
		}

		Double Abs = Math.abs(args[0]); 
		for (int j = 1; j < len; j++)
		{
		   Double t = Math.abs(args[j]);
		   // Comparisons with NaN are false, so a later NaN argument never replaces the maximum.
		   Abs = (Abs < t) ? t : Abs;
		}
		return Abs;
	}
	

}
