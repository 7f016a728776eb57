/*
 * Extends PolynomialData with derivative arrays laid out the same way: one array for the first
 * segment and an optional array of further segments, all cloned on construction.
 */
package numeric.piecewise;

public final class SplineData extends PolynomialData {
    public final double[] secondValues;
    public final double[][] secondSegments;

    public SplineData(double mesh, double[] values, double[] derivatives, double[][] values2, double[][] secondDerivatives) {
        super(mesh, values, values2);
        this.secondValues = derivatives.clone();
        if (secondDerivatives == null) {
            this.secondSegments = null;
        } else {
            this.secondSegments = new double[secondDerivatives.length][];
            for (int i = 0; i < secondDerivatives.length; i++) {
                this.secondSegments[i] = secondDerivatives[i].clone();
            }
        }
    }

    /**
     * The output length is dimension, which counts the value arrays, so the derivative segments
     * must not add up to more than the values; Partition.toPiecewise builds them from the same
     * ranges, so their lengths match.
     */
    public final double[] flattenWithDerivatives() {
        double[] packed = new double[dimension];
        int k = 0;
        System.arraycopy(secondValues, 0, packed, k, secondValues.length);
        k += secondValues.length;
        if (secondSegments != null) {
            for (int i = 0; i < secondSegments.length; i++) {
                System.arraycopy(secondSegments[i], 0, packed, k, secondSegments[i].length);
                k += secondSegments[i].length;
            }
        }
        return packed;
    }
}
