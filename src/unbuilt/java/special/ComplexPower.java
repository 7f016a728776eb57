/*
 * Raises a real base to a complex power as exp(y·log x), with shortcuts for a zero base, an
 * exponent of one and an exponent of −1.
 */
package special;

import app.complex.Complex;
import core.ComplexNumber;

public final class ComplexPower extends SpecialFunction
{
   public static Complex pow(double xReal, ComplexNumber yComplex)
   {
      Complex n = new Complex(xReal, 0.0);

      if (n.isZero())
      {
         if (yComplex.isZero())
         {
            return new Complex(1.0, 0.0);
         }
         return new Complex(0.0, 0.0);
      }

      if (yComplex.isOne())
      {
         return n;
      }

      double yReal = yComplex.getReal();
      double yImg = yComplex.getImaginary();
      // Exponent −1 is the real reciprocal x/x², e.g. x = 4 gives 0.25.
      if (yReal == -1.0 && yImg == 0.0)
      {
         if (n.isZero())
         {
            throw new IllegalArgumentException("This Complex is zero");
         }
         double magnitudeSquared = n.magnitudeSquared();
         return new Complex(xReal / magnitudeSquared, -0.0 / magnitudeSquared);
      }

      // e is ln|x|, so phi = exp(yRe·e − yIm·θ) is the modulus and yIm·e + yRe·θ the angle; e.g. x
      // = e, y = i gives cos 1 + i·sin 1.
      double e = Math.log(n.magnitudeSquared()) / 2.0;
      double Theta = n.angle();

      double phi = Math.exp(e * yReal - yImg * Theta);
      double squareRootPi = yImg * e + Theta * yReal;
      return new Complex(Math.cos(squareRootPi) * phi, Math.sin(squareRootPi) * phi);
   }
}
