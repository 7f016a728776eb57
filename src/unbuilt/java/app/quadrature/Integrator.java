/*
 * Base for the quadrature rules: callers set lower, upper and function before integrate(), and
 * subclasses count refinement stages in iterations and function calls in evaluations.
 */
package app.quadrature;

import app.pangle.IntegrandFunction;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;

import numerics.SampleBuffer;

public abstract class Integrator {

    public final SampleBuffer iterations;
    public SampleBuffer evaluations;
    public double lower;
    public double upper;
    public IntegrandFunction function;

    public abstract double integrate();

    public Integrator(int bufferCapacity) {
        // Capacities of 3 or less are rejected, so 4 is the smallest accepted value.
        if (bufferCapacity <= 3) {
            throw new LocalizedArgumentException(LocalizedCoreFormats.NUMBER_TOO_SMALL_BOUND_EXCLUDED, new Object[]{Integer.valueOf(bufferCapacity), Integer.valueOf(3)});
        }
        this.iterations = new SampleBuffer(bufferCapacity);
        this.evaluations = new SampleBuffer();
    }
}
