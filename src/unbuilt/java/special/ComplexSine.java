/*
 * Computes the complex sine as sin a·cosh b + i·cos a·sinh b for a + ib, falling back to the plain
 * real sine when there is no imaginary part.
 */
package special;

import app.complex.Complex;
import core.ComplexNumber;

public final class ComplexSine extends SpecialFunction
{
   public static Complex sin(ComplexNumber arg1)
   {
      double xReal = arg1.getReal();
      double xImaginary = arg1.getImaginary();

      double aReal = 0.0;
      double aImaginary = 0.0;

      if (!arg1.hasImaginary())
      {
         aReal = Math.sin(xReal);
      }
      else
      {
         aReal = Math.sin(xReal) * Math.cosh(xImaginary);
         aImaginary = Math.sinh(xImaginary) * Math.cos(xReal);
      }

      return new Complex(aReal, aImaginary);
   }
}
