/*
 * Simpson integration built from successive trapezoid refinements: each new estimate combines the
 * latest trapezoid value with the one before it, and the loop returns once two consecutive
 * estimates agree.
 */
package app.quadrature;

import numerics.MathFunctions;
import numerics.SampleBuffer;

public final class SimpsonIntegrator extends Integrator {
    public SimpsonIntegrator(int i) {
        super(i);
    }

    @Override
    public final double integrate() {
        TrapezoidIntegrator trapezoidIntegrator = new TrapezoidIntegrator();
        double previousTrapezoid = trapezoidIntegrator.trapezoid(this, 0);
        double previousEstimate = 0.0d;
        while (true) {
            SampleBuffer sampleBuffer = this.iterations;
            double trapezoid = trapezoidIntegrator.trapezoid(this, sampleBuffer.count);
            this.iterations.increment();
            // Simpson's rule as (4·T_new − T_old)/3; for T_old = 1 and T_new = 0.75 this gives
            // 2/3.
            double estimate = ((trapezoid * 4.0d) - previousTrapezoid) / 3.0d;
            // sampleBuffer is the same object as iterations, so this reads the count after the
            // increment.
            if (sampleBuffer.count >= 3) {
                double delta = MathFunctions.abs(estimate - previousEstimate);
                double absPrevious = MathFunctions.abs(previousEstimate);
                if (delta <= (absPrevious + MathFunctions.abs(estimate)) * 1e-06 * 0.5d || delta <= 1e-15) {
                    return estimate;
                }
            }
            previousEstimate = estimate;
            previousTrapezoid = trapezoid;
        }
    }
}
