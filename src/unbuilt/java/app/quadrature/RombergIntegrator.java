/*
 * Romberg integration: one shared trapezoid helper gives a refined trapezoid value per stage, each
 * stage's row is extrapolated from the row before it, and the loop ends once successive diagonal
 * values agree.
 */
package app.quadrature;

import numerics.MathFunctions;

public final class RombergIntegrator extends Integrator {
    public RombergIntegrator(int i) {
        super(i);
    }

    @Override
    public final double integrate() {
        // Rows hold capacity + 1 entries so that column indices up to stage fit; the two arrays
        // swap roles each stage instead of being reallocated.
        double[] currentRow = new double[this.iterations.capacity + 1];
        double[] previousRow = new double[currentRow.length];
        TrapezoidIntegrator trapezoidIntegrator = new TrapezoidIntegrator();
        previousRow[0] = trapezoidIntegrator.trapezoid(this, 0);
        this.iterations.increment();
        double previousEstimate = previousRow[0];
        while (true) {
            int stage = this.iterations.count;
            currentRow[0] = trapezoidIntegrator.trapezoid(this, stage);
            this.iterations.increment();
            // Richardson extrapolation over the current row
            for (int column = 1; column <= stage; column++) {
                int prior = column - 1;
                // The divisor is 4^column − 1: 3 for column 1, 15 for column 2 and 63 for column
                // 3.
                currentRow[column] = currentRow[prior] + ((currentRow[prior] - previousRow[prior]) / ((1L << (column * 2)) - 1L));
            }
            double estimate = currentRow[stage];
            if (stage >= 3) {
                double delta = MathFunctions.abs(estimate - previousEstimate);
                double absPrevious = MathFunctions.abs(previousEstimate);
                // Stops when the change is within 1e-6 of the mean magnitude of the two estimates,
                // or below 1e-15 absolute.
                if (delta <= (absPrevious + MathFunctions.abs(estimate)) * 1e-06 * 0.5d || delta <= 1e-15) {
                    return estimate;
                }
            }
            previousEstimate = estimate;
            double[] swap = currentRow;
            currentRow = previousRow;
            previousRow = swap;
        }
    }
}
