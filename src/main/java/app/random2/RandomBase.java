package app.random2;

/**
 * Base class for random number generators.
 */
public abstract class RandomBase {

    public double cachedGaussian = Double.NaN;

    /**
     * Generate random double uniformly distributed between 0 and 1 (exclusive).
     * @return uniformly distributed random double
     */
    public final double nextDouble() {
        // Any subclass other than MersenneTwister throws ClassCastException here.
        final MersenneTwister generator = (MersenneTwister) this;
        // Two 26-bit halves make 52 bits; scaling by 2^-52 keeps the result below 1.
        final long high = ((long) (generator.nextInt() >>> 6)) << 26;
        final int low = generator.nextInt() >>> 6;
        return (high | low) * 0x1.0p-52;
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        return getClass().getName();
    }

}
