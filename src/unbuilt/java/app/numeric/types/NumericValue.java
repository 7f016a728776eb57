package app.numeric.types;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;

import numbers.Numeral;

/** Interface specification of a numeric value
 *   of finite precision.
 *
 */
public interface NumericValue   
	extends Serializable
{
    /* Return the negated value of this NumericValue.
     */
    public Numeral negate();


    /* Add another NumericValue to this one.
     */
    public Numeral add(NumericValue val);


    /* Multiply this NumericValue by another one.
     */
    public Numeral multiply(NumericValue val);


    /* Returns the absolute value of this.
     */
    public Numeral abs();

     /* The precision of this NumericValue.
      */
    public int precision();

   /* The nominal size of this NumericValue.
    */
   public long size();

   /* The bit-length of this NumericValue.
     */
    public int  bitLength();

    /* Compare this to another NumericValue.
     */
    public int compareTo(NumericValue val);
    
    /* Return the hash code representing this value.
     */
    @Override
    public int hashCode();
    
    /* Returns true if this value is negative.
     */
    public boolean isNegative();
    
    /* Return the sign-value of this NumericValue.
     */
    public long signum();
    
    /* Returns true if this value is zero.
     */
    public boolean isZero();
    

    /* Return the floor of this NumericValue.
     */
    public Numeral floor();

   	/* Return the ceiling of this NumericValue as a long.
     */
    public long ceilingLong();

    /* Round this NumericValue to the given scale.
     */
    public Numeral roundTo(NumericValue newScale, boolean fractional);

    /* Scale this NumericValue by the given amount.
     */
    public Numeral scaleBy(long newScale);

    /* Return the gcd of this NumericValue and another NumericValue.
     */
    public long gcd(NumericValue val);

    /* Return the reciprocal of this NumericValue.
     */
    public Numeral reciprocal();

    /* Return the long value of this NumericValue.
     */
    public long longValue();


    /* Return the double value of this NumericValue.
     */
    public double doubleValue();

    /* Format this NumericValue as a string with or without separators.
     */
    public String toFormattedString(boolean sepOnOff);

    /* Outputs in a character stream format.
     */
    public void writeTo(Writer w, boolean longShort) 
    throws IOException;
       
}
