package numeric.piecewise;

import java.io.Serializable;

/**
 * A null segmentValues means the data holds only its first segment.
 */
public class PolynomialData implements Serializable {

	/** Position shared by all the stored values. */
	public final double origin;

	/** Values of the first segment. */
	public final double[] firstValues;

	/** Values of the remaining segments, one array for each segment, or null. */
	public final double[][] segmentValues;

	/** Total number of values over all segments. */
	public final int dimension;

	/**
	 * All arrays are copied, so later changes by the caller do not reach this object. dimension
	 * counts the first values plus every remaining segment.
	 */
	public PolynomialData(final double mesh, final double[] values, final double[][] firstDerivatives) {
		this.origin = mesh;
                this.firstValues = values.clone();
                if (firstDerivatives == null) {
                    this.segmentValues = null;
                } else {
                    this.segmentValues = new double[firstDerivatives.length][];
                    for (int i = 0; i < firstDerivatives.length; i++) {
                        this.segmentValues[i] = firstDerivatives[i].clone();
                    }
                }

                int tempDimension = values.length;
		if (firstDerivatives != null)    {
			for (double[] segment : firstDerivatives) {
				tempDimension += segment.length;
				
			}
		}
		this.dimension = tempDimension;
	}
        
	/**
	 * Flattens all segments in a single array.
	 * 
	 * @return the flattened data
	 */
	public final double[] flatten()	{
		// The layout is the first segment followed by the remaining segments in order.
		final double[] packed = new double[dimension];
		int k = 0;
		System.arraycopy(firstValues, 0, packed, k, firstValues.length);
		k += firstValues.length;
		if (segmentValues != null) {
			for (int i = 0; i < segmentValues.length; i++) {
				System.arraycopy(segmentValues[i], 0, packed, k, segmentValues[i].length);
				k += segmentValues[i].length;
			}
		}
		return packed;
	}
}
