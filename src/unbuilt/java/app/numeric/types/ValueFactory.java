package app.numeric.types;

import numbers.Quantity;

/** A factory to create values from content.
 *
 */
public interface ValueFactory
{
   /* Create a value from content, a format and parameters.
    */
    public Quantity create(Operand content, Operand format, long params);
}
