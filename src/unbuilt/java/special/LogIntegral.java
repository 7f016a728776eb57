/*
 * Computes the logarithmic integral li(x), rejecting x ≤ 1: below 500000 by a series in powers of
 * ln x plus ln ln x and Euler's constant, above by x/ln x times the asymptotic sum of k!/(ln x)^k.
 */
package special;

import app.numeric2.NumericPrecision;

public final class LogIntegral extends SpecialFunction
{
   public static double logIntegral(double x)
   {
      if (x <= 1.0)
      {
         Object[] params = new Object[]{
                 Double.valueOf(x)
         };
         String s = "x=%.2f < 1";
         String message = String.format(s, params);
         throw new IllegalArgumentException(message);
      }
      if (x < 500000.0)
      {
         // series in powers of ln(x)
         double e = Math.log(x);
         double root = Math.sqrt(x);
         // The sum is multiplied by √x at the end, so its tolerance is divided by √x to keep the
         // final error near 1e-14.
         double tolerance = 1e-14 / root;
         double c = 1.0;
         double powerOfTwo = 1.0;
         int i = 1;
         double power = e;
         double n = 0.0;
         double factorial = 1.0;
         while (i < 50)
         {
            factorial = i * factorial;
            double term = power * c / (powerOfTwo * factorial);
            double curr;
            // Term i is (ln x)^i·c/(2^(i−1)·i!) with alternating sign; c gains 1/(i+1) after each
            // even i, so at i = 3 it is 1 + 1/3.
            if ((i & 1) == 1)
            {
               curr = term + n;
            }
            else
            {
               curr = n - term;
               c += 1.0 / (i + 1);
            }

            if (NumericPrecision.isWithinTolerance(curr, n, tolerance))
            {
               n = curr;
               break;
            }

            power *= e;
            powerOfTwo *= 2.0D;
            ++i;
            n = curr;
         }

         // 0.5772156649015329 is the Euler-Mascheroni constant
         return root * n + (Math.log(e) + 0.5772156649015329);
      }

      // asymptotic expansion for large x
      double factorial = 1.0;
      double e = Math.log(x);
      double power = e;
      int i = 1;
      // Starts with the k = 0 term 1; each pass adds k!/(ln x)^k and stops on a 1e-5 convergence
      // check with limit 50.
      double prev = 1.0;
      while (true)
      {
         double curr = factorial / power + prev;
         power *= e;
         ++i;
         factorial *= (double) i;
         if (NumericPrecision.checkConvergence(curr, prev, 1.0E-5D, i, 50))
         {
            return x / e * curr;
         }

         prev = curr;
      }
   }
}
