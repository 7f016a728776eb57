/*
 * Splits a flat double array into consecutive index ranges marked by offsets and copies single
 * ranges out of it or back into it. toPiecewise takes a value array and a derivative array of the
 * same total length and builds a SplineData: the first range goes in as plain arrays and any
 * further ranges as arrays of segments. The constructor makes the single range [0, total), and
 * since offsets is final with two entries, checkIndex accepts only index 0.
 */
package numeric.piecewise;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;
import java.io.Serializable;

public final class Partition implements Serializable {
    /**
     * Segment n spans offsets[n] inclusive to offsets[n + 1] exclusive, and the last entry is the
     * total length.
     */
    public final int[] offsets;

    public Partition(final int total) {
        this.offsets = new int[2];
        offsets[0] = 0;
        offsets[1] = total;
    }

    /**
     * Valid indices run from 0 to offsets.length - 2, one for each gap between neighbouring
     * offsets; any other index throws with that range.
     */
    public final void checkIndex(final int n) {
        if (n < 0 || n > offsets.length - 2) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.OUT_OF_RANGE_SIMPLE,
                    new Object[] {n, 0, offsets.length - 2});
        }
    }

    public final double[] segment(final double[] v, final int n) {
        checkIndex(n);
        final int start = offsets[n];
        final int end = offsets[n + 1];
        // v may be longer than the partition, and only too short an array is rejected: with total
        // 5 and v of length 4 this throws with 4 and 5.
        if (v.length < end) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    new Object[] {v.length, end});
        }
        final double[] segment = new double[end - start];
        System.arraycopy(v, start, segment, 0, segment.length);
        return segment;
    }

    public final int totalLength() {
        return offsets[offsets.length - 1];
    }

    public final void setSegment(final int n, final double[] segment, final double[] v) {
        checkIndex(n);
        final int start = offsets[n];
        final int end = offsets[n + 1];
        if (v.length < end) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    new Object[] {
                            v.length,
                            end});
        }
        final int l = end - start;
        // v only needs to reach the end of the range, but the segment must match the range length
        // exactly, or the copy would leave part of the range stale.
        if (segment.length != l) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    new Object[] {segment.length, l});
        }
        System.arraycopy(segment, 0, v, start, l);
    }

    public final SplineData toPiecewise(final double mesh, final double[] f, final double[] df) {

        // Both arrays must cover the partition exactly, not merely be long enough as segment
        // requires, which keeps each value segment the same length as its derivative segment.
        if (f.length != totalLength()) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    new Object[] {f.length, totalLength()});
        }

        if (df.length != totalLength()) {
            throw new LocalizedArgumentException(
                    LocalizedCoreFormats.DIMENSIONS_MISMATCH,
                    new Object[] {df.length, totalLength()});
        }

        final int segmentsCount = offsets.length - 1;
        final double[] firstValues = segment(f, 0);
        final double[] secondValues = segment(df, 0);
        // With one segment the extra-segment arrays are passed as null, and SplineData and
        // PolynomialData keep them as null.
        if (segmentsCount < 2) {
            return new SplineData(mesh, firstValues, secondValues, null, null);
        } else {
            final double[][] values = new double[segmentsCount - 1][];
            final double[][] secondDerivatives = new double[segmentsCount - 1][];
            // Segment i goes to slot i - 1 because segment 0 has already been passed separately as
            // the first arrays.
            for (int i = 1; i < offsets.length - 1; i++) {
                values[i - 1] = segment(f, i);
                secondDerivatives[i - 1] = segment(df, i);
            }
            return new SplineData(mesh, firstValues, secondValues, values, secondDerivatives);
        }
    }
}
