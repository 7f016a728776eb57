/*
 * Trapezoid integration by interval halving: trapezoid() builds the stage-k estimate from the new
 * midpoints plus the stage k−1 result kept in previous, so stages must be requested in order 0, 1,
 * 2, … on one instance. integrate() runs this loop over its own bounds, while the Romberg and
 * Simpson rules pass themselves in as the source of bounds, function and evaluation counter.
 */
package app.quadrature;

import numerics.MathFunctions;

public final class TrapezoidIntegrator extends Integrator {
    /**
     * Estimate from the last trapezoid() call; the next stage halves it and adds the new midpoint
     * sum.
     */
    public double previous;

    public TrapezoidIntegrator() {
        super(64);
    }

    @Override
    public final double integrate() {
        double previousEstimate = trapezoid(this, 0);
        this.iterations.increment();
        while (true) {
            int stage = this.iterations.count;
            double estimate = trapezoid(this, stage);
            if (stage >= 3) {
                double delta = MathFunctions.abs(estimate - previousEstimate);
                double absPrevious = MathFunctions.abs(previousEstimate);
                if (delta <= (absPrevious + MathFunctions.abs(estimate)) * 1e-06 * 0.5d || delta <= 1e-15) {
                    return estimate;
                }
            }
            this.iterations.increment();
            previousEstimate = estimate;
        }
    }

    // Stage 0 is the plain trapezoid; later stages add the midpoints of the previous grid.
    public final double trapezoid(Integrator integrator, int stage) {
        if (stage == 0) {
            double upper = integrator.upper;
            double lower = integrator.lower;
            double width = upper - lower;
            integrator.evaluations.increment();
            double atLower = integrator.function.value(lower);
            integrator.evaluations.increment();
            double estimate = (atLower + integrator.function.value(upper)) * (width * 0.5d);
            this.previous = estimate;
            return estimate;
        }
        // Stage k samples 2^(k−1) midpoints: on [0, 1], stage 1 uses x = 0.5 and stage 2 uses x =
        // 0.25 and 0.75, so after stage k the grid has 2^k intervals.
        long points = 1L << (stage - 1);
        double upper = integrator.upper;
        double lower = integrator.lower;
        double spacing = (upper - lower) / points;
        double x = (spacing * 0.5d) + lower;
        double sum = 0.0d;
        for (long j = 0; j < points; j = 1 + j) {
            integrator.evaluations.increment();
            sum += integrator.function.value(x);
            x += spacing;
        }
        double estimate = ((sum * spacing) + this.previous) * 0.5d;
        this.previous = estimate;
        return estimate;
    }
}
