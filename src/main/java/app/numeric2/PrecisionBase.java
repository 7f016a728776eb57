package app.numeric2;

import functions.AbstractFunction;

/** Base for functions that rely on the precision constants
 *    of NumericPrecision.
 *
 */
public abstract class PrecisionBase  
              extends AbstractFunction {

	/* Forces NumericPrecision to compute its constants.
	 */
	static 
    {
        // The local is unused; the read alone triggers that initialization, so keep it.
        float feps = NumericPrecision.FEPS;
    }
    
}
