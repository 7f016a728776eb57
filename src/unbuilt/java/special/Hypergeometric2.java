/*
 * Evaluates Kummer's confluent hypergeometric function M(a, b, x) for real arguments. compute
 * rejects a non-positive integer b, answers a = 0 and a = b in closed form, and applies Kummer's
 * transformation when |b − a| < |a|. Moderate parameters are summed as a power series. Otherwise
 * the parameters are moved toward small values, compute recurses on those, and a three-term
 * recurrence climbs back to (a, b) from two neighbouring values, logging a warning on the
 * directions it marks unstable. The only shared state is the constant tolerance and the message
 * strings.
 */
package special;

import app.bundle.UtilityRestorer;
import core.AbstractFunction;
import dispatch.StringConcat;
import java.util.logging.Level;
import java.util.logging.Logger;
import numeric.NumberText;
import app.numeric2.NumericPrecision;

public final class Hypergeometric2 extends SpecialFunction
{
   /**
    * Tolerance handed to every convergence check in both series loops.
    */
   private static final double TOLERANCE = 5.0e-14;
   /**
    * Label placed in warning and error messages, assembled by UtilityRestorer from
    * NumberText.of(1) on each side of "F".
    */
   public static final String functionName = UtilityRestorer.concatThreeStrings(
      NumberText.of(1), "F", NumberText.of(1));
   /**
    * Format for rejecting b; its single %.0f placeholder receives b.
    */
   public static final String errorFormat = StringConcat.concatTwo("b=%.0f none positiv integer for ", functionName);

   public static double compute(double a, double b, double x)
   {
      double numerator = 0.0;

      // A non-positive integer b would make some factor b + i zero in the series denominators, so
      // it is refused before any work.
      if ((b <= 0.0) && NumericPrecision.isInteger(b))
      {
         Object[] args = new Object[]{
                 Double.valueOf(b)
         };
         String mes = String.format(errorFormat, args);
         throw new IllegalArgumentException(mes);
      }
      // Starts at 1, the value returned unchanged when a is zero, since every series term after
      // the first carries the factor a.
      double result = 1.0;
      if (a != 0.0)
      {
         // Equal parameters make the series that of e^x.
         if (a == b)
         {
            result = Math.exp(x);
         }
         else
         {
            final double aAbs = Math.abs(a);
            double bAbs = Math.abs(b);

            double xx = b - a;

            final double xxAbs = Math.abs(xx);
            // Applied only when it shrinks the first parameter; the recursive call's difference is
            // the old a, which is not smaller, so it never flips back. E.g. a = 5, b = 6 becomes
            // e^x·M(1, 6, −x).
            if (xxAbs < aAbs)
            {
               // Kummer's transformation: M(a, b, x) = e^x * M(b - a, b, -x)
               double transformed = compute(xx, b, -x);
               return Math.exp(x) * transformed;
            }
            boolean sw = NumericPrecision.isInteger(xxAbs);
            // Counts series terms; no recurrence branch runs after a series loop, so the downward
            // a-recurrence below finds it still zero and uses it as its step counter.
            int i = 0;
            evaluation:
            {
               // The series is chosen when |b − a| is whole, or when |a| ≤ 25 and b is not a
               // negative value with |b| − 3 above 25.
               if (sw || !(aAbs > 25.0) && (!(bAbs - 3.0 > 25.0) || !(b < 0.0)))
               {
                  // direct power series
                  if (b < 1.0)
                  {
                     // For b below 1 the partial sum is kept as one fraction: numerator and
                     // denominator each gain (b + i)(i + 1) per step, pow holds the product of (a
                     // + j) times x^i, and only result divides.
                     double previous = Double.MAX_VALUE;
                     double beforePrevious = 0.0;
                     double pow = 1.0;
                     double denominator = 1.0;
                     while (true)
                     {
                        double index = i;
                        double powXi = (a + index) * pow * x;
                        double bI = b + index;
                        i++;
                        double count = i;
                        numerator = (numerator + pow) * bI * count;
                        denominator = denominator * bI * count;
                        result = (numerator + powXi) / denominator;
                        // Both the newest and the preceding change must pass the check, with i and
                        // the limit 200 passed along; success leaves the whole block with result
                        // set.
                        if (NumericPrecision.checkConvergence(result, previous, TOLERANCE, i, 200) &&
                                NumericPrecision.checkConvergence(previous, beforePrevious, TOLERANCE, i, 200))
                        {
                           break evaluation;
                        }
                        beforePrevious = previous;
                        pow = powXi;
                        previous = result;
                     }
                  }
                  // Reached only for b ≥ 1, because the b < 1 loop exits solely by breaking out of
                  // the block.
                  double beforePrevious = 0.0;
                  double term = 1.0;
                  double previous = 1.0;
                  while (true)
                  {
                     double nextA = a + 1.0;
                     double nextB = b + 1.0;
                     i++;
                     // Multiplies in the current a/b and x/i, then raises a and b by one; e.g. a =
                     // 1, b = 2, x = 1 gives terms 0.5 and 1/6, sums 1.5 and about 1.667,
                     // approaching e − 1.
                     term *= a / b * x / i;
                     result = previous + term;
                     if (NumericPrecision.checkConvergence(result, previous, TOLERANCE, i, 200) &&
                             NumericPrecision.checkConvergence(previous, beforePrevious, TOLERANCE, i, 200))
                     {
                        return result;
                     }
                     b = nextB;
                     beforePrevious = previous;
                     previous = result;
                     a = nextA;
                  }
               }
               // recurrences from shifted parameters
               int intA = (int) Math.floor(a);
               // intB holds back two extra units so bFrac lies in [2, 3) while aFrac lies in [0,
               // 1); e.g. a = 30.5, b = −40.3 gives intA = 30, intB = −43, aFrac = 0.5, bFrac =
               // 2.7, minAB = 30.
               int intB = (int) Math.floor(b) - 2;
               int minAB = Math.min(Math.abs(intA), Math.abs(intB));
               double aFrac = a - intA;
               double bFrac = b - intB;
               Logger logger = AbstractFunction.logger;
               result = -1.0;
               // When both integer parts exceed 25 in size, a and b are moved together toward zero
               // by minAB.
               if (minAB > 25)
               {
                  double ab = a * b;
                  int min2;
                  if (ab < 0.0)
                  {
                     min2 = -minAB;
                  }
                  else
                  {
                     min2 = minAB;
                  }
                  // After this, shiftA carries the sign of a and min2 the sign of b, so both
                  // reduced parameters lie nearer zero; the example above reduces to (0.5, −10.3).
                  if (a < 0.0)
                  {
                     minAB = -minAB;
                     min2 = -min2;
                  }
                  double shiftA = minAB;
                  double aReduced = a - shiftA;
                  double bReduced = b - min2;
                  if (ab < 0.0)
                  {
                     double current = compute(aReduced, bReduced, x);
                     // a positive, b negative: seeded with M(aReduced − 1, bReduced + 1), minAB
                     // steps in k walk the diagonal to (aReduced + minAB, bReduced − minAB), which
                     // is (a, b).
                     if (minAB > 0)
                     {
                        double aReducedMinusOne = aReduced - 1.0;
                        double previous = compute(aReducedMinusOne, bReduced + 1.0, x);
                        for (int step = 1; step <= minAB; step++)
                        {
                           double k = step;
                           double kb = k - bReduced;
                           double ak = aReduced + k;
                           double akx = ak + x;
                           double twoK = k * 2.0;
                           double threeX = x * 3.0;
                           double xSquared = x * x;
                           // The coefficients are closed forms in k, aReduced, bReduced and x; the
                           // division fails when akx − 1, kb, kb + 1 or ak is zero.
                           result = -((twoK - 1.0 + aReduced - bReduced) * ((twoK + aReduced - bReduced) * -x) * akx * previous
                                   + ((aReduced * bReduced - aReduced - bReduced + 1.0) * aReduced
                                   + (aReduced * 3.0 * x * aReducedMinusOne + (aReduced * 4.0 - bReduced - 1.0) * xSquared)
                                   + (xSquared * x + (aReduced * 6.0 * x
                                   + (x * 5.0 * x + (aReduced * 2.0 * bReduced - aReduced * aReduced + 1.0 - aReduced - bReduced)) - threeX)
                                   * k + ((-2.0 * aReduced + threeX + bReduced) * k * k + -k * k * k))) * kb
                                   * current) / ((akx - 1.0) * ((kb + 1.0) * kb * ak));
                           previous = current;
                           current = result;
                        }
                     }
                     else
                     {
                        // a negative, b positive: the diagonal is walked the other way, min2 steps
                        // from M(aReduced + 1, bReduced − 1), ending at (aReduced − min2, bReduced
                        // + min2) = (a, b).
                        String mes = String.format("%s(%.2f,%.2f;%g) unstable (-+) recursion n=%d", new Object[]{
                                functionName, Double.valueOf(aReduced), Double.valueOf(bReduced), Double.valueOf(x), Integer.valueOf(minAB)
                        });
                        logger.log(Level.WARNING, mes);
                        double previous = compute(aReduced + 1.0, bReduced - 1.0, x);
                        for (int step = 1; step <= min2; step++)
                        {
                           double k = step;
                           double twoKb = k * 2.0 + bReduced;
                           double ax = aReduced + x;
                           double bk = bReduced + k;
                           double threeXb = x * 3.0 + bReduced;
                           double twoA = aReduced * 2.0;
                           double xSquared = x * x;
                           result = -((ax - 1.0 - k) * ((-aReduced + k) * ((bk - 1.0) * bk)) * previous
                                   + ((aReduced * bReduced - aReduced - bReduced + 1.0) * aReduced
                                   + ((aReduced - 1.0) * (aReduced * 3.0 * x) + (aReduced * 4.0 - bReduced - 1.0) * xSquared)
                                   + (xSquared * x + (aReduced * aReduced + (threeXb - aReduced * 6.0 * bReduced) - x * 5.0 * x + aReduced
                                   - twoA * bReduced - 1.0) * k + ((threeXb - twoA) * k * k + k * k * k)))
                                   * bk * current) / ((twoKb - aReduced) * ((twoKb + 1.0 - aReduced) * x) * (ax - k));
                           previous = current;
                           current = result;
                        }
                     }
                  }
                  else
                  {
                     double current = compute(aReduced, bReduced, x);
                     if (minAB > 0)
                     {
                        String mes = String.format("%s(%.2f,%.2f;%g) unstable (++) recursion n=%d", functionName,
                                Double.valueOf(aReduced), Double.valueOf(bReduced), Double.valueOf(x), Integer.valueOf(minAB));
                        logger.log(Level.WARNING, mes);
                        // Both positive: seeded at (aReduced − 1, bReduced − 1), each step yields
                        // the next point with both parameters one higher, so minAB steps end at
                        // (a, b).
                        double previous = compute(aReduced - 1.0, bReduced - 1.0, x);
                        for (int step = 1; step <= minAB; step++)
                        {
                           double minusBPlus1 = bReduced - 1.0;
                           result = (minusBPlus1 * previous + (x - minusBPlus1) * current) * bReduced / (x * aReduced);
                           bReduced += 1.0;
                           aReduced += 1.0;
                           previous = current;
                           current = result;
                        }
                     }
                     else
                     {
                        // Both negative: values are carried scaled by Gamma(1 − bReduced) and
                        // Gamma(2 − bReduced), the loop runs |minAB| times lowering aReduced, and
                        // as shiftA equals min2 here the final division is by Gamma(1 − b) of the
                        // original b.
                        double previous = compute(aReduced + 1.0, bReduced + 1.0, x);
                        double oneMinusB = 1.0 - bReduced;
                        double scaledCurrent = Gamma.compute(oneMinusB) * current;
                        double scaledPrevious = Gamma.compute(oneMinusB + 1.0) * previous;
                        double coefficient = bReduced - x - 1.0;
                        for (int step = -1; step >= minAB; step--)
                        {
                           result = x * aReduced * scaledPrevious + -coefficient * scaledCurrent;
                           coefficient -= 1.0;
                           aReduced -= 1.0;
                           scaledPrevious = scaledCurrent;
                           scaledCurrent = result;
                        }
                        result /= Gamma.compute(oneMinusB - shiftA);
                     }
                  }
               }
               else
               {
                  // With neither integer part reaching 25 in size the case is reported as
                  // unhandled on standard error and an IllegalStateException follows.
                  if (Math.abs(intB) < 25 && Math.abs(intA) < 25)
                  {
                     System.err.printf("unhandled a=%f b=%f min=%d %n", Double.valueOf(a), Double.valueOf(b),
                             Integer.valueOf(minAB));
                     String mes = String.format("a=%f b=%f", Double.valueOf(a), Double.valueOf(b));
                     throw new IllegalStateException(mes);
                  }
                  // Otherwise only the parameter with the larger integer part is stepped; here b
                  // runs from bFrac to b over |intB| steps with a fixed, and intB cannot be zero.
                  if (Math.abs(intB) > Math.abs(intA))
                  {
                     double current = compute(a, bFrac, x);
                     // Upward in b the seeds are M(a, bFrac − 1) and M(a, bFrac); the division
                     // fails if bFrac equals a or x is zero.
                     if (intB > 0)
                     {
                        String mes = String.format("%s(%.2f,%.2f;%g) unstable (0+) recursion n=%d", functionName,
                                Double.valueOf(a), Double.valueOf(bFrac), Double.valueOf(x), Integer.valueOf(intB));
                        logger.log(Level.WARNING, mes);
                        double previous = compute(a, bFrac - 1.0, x);
                        for (int step = 1; step <= intB; step++)
                        {
                           double bMinusOne = bFrac - 1.0;
                           result = ((bMinusOne + x) * current - bMinusOne * previous) * bFrac / ((bFrac - a) * x);
                           bFrac += 1.0;
                           previous = current;
                           current = result;
                        }
                     }
                     else
                     {
                        // Downward the second seed is M(a, bFrac + 1), and bFrac is lowered before
                        // the division, reaching b after −intB steps.
                        double previous = compute(a, bFrac + 1.0, x);
                        for (int step = 1; step <= -intB; step++)
                        {
                           double factor = (bFrac - a) * x / bFrac;
                           bFrac -= 1.0;
                           result = ((x + bFrac) * current - factor * previous) / bFrac;
                           previous = current;
                           current = result;
                        }
                     }
                  }
                  else
                  {
                     // The loop below divides by aFrac, so a whole positive a starts from aFrac =
                     // 1 with one step fewer; e.g. a = 30 takes 29 steps from 1.
                     if (aFrac == 0.0 && intA > 0)
                     {
                        aFrac = 1.0;
                        intA--;
                     }
                     // Tracks 2·aFrac − b + x for the current aFrac, so it moves by 2 with each
                     // unit step of a.
                     double coefficient = aFrac * 2.0 - b + x;
                     double current = compute(aFrac, b, x);
                     if (intA > 0)
                     {
                        double previous = compute(aFrac - 1.0, b, x);
                        for (int step = 1; step <= intA; step++)
                        {
                           result = ((b - aFrac) * previous + coefficient * current) / aFrac;
                           aFrac += 1.0;
                           coefficient += 2.0;
                           previous = current;
                           current = result;
                        }
                     }
                     else
                     {
                        // The downward a-recurrence is logged as unstable only for positive x.
                        if (x > 0.0)
                        {
                           String mes = String.format("%s(%.2f,%.2f;%g) unstable (-0) recursion n=%d", functionName,
                                   Double.valueOf(aFrac), Double.valueOf(b), Double.valueOf(x),
                                   Integer.valueOf(intA));
                           logger.log(Level.WARNING, mes);
                        }
                        double previous = compute(aFrac + 1.0, b, x);
                        // i is still zero here, so the loop runs −intA times; e.g. a = −30.4 gives
                        // intA = −31 and 31 steps down from 0.6.
                        while (i < -intA)
                        {
                           result = -(coefficient * current - previous * aFrac) / (b - aFrac);
                           aFrac -= 1.0;
                           coefficient -= 2.0;
                           i++;
                           previous = current;
                           current = result;
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached for a = 0 (value 1), a = b (e^x), the b < 1 series and every recurrence branch.
      return result;
   }

}
