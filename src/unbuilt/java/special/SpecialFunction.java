/*
 * Empty abstract base placing the special functions under AbstractFunction.
 */
package special;

import core.AbstractFunction;

public abstract class SpecialFunction extends AbstractFunction
{
}
