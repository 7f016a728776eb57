package app.random2;

import java.io.Serializable;

import special.MathFunctions;

/**
 * Base class for generators that keep a state of 624 ints.
 */
public abstract class SeededRandomBase extends RandomBase implements Serializable {

    // ================================================================
    //   Data
    // ================================================================

    /** State */
    public final int state[] = new int[624];
    /**
     * This is the position nextInt reads next; reseed sets it back to 0.
     */
    public int index = 0;

    /**
     * Constructor.
     */
    public SeededRandomBase() {
        reseed(null);
    }


    /**
     * Fills the state from the seed; a null seed is built from the clock and the identity hash code.
     */
    public final void reseed(int[] seed) {
        if (seed == null) {
            final long time = System.currentTimeMillis() + System.identityHashCode(this);
            // The sum is split into its high and low 32 bits as a two-int seed.
            reseed(new int[] { (int) (time >>> 32), (int) (0xffffffffL & time) });
            return;
        }

        final int l = seed.length;
        final int n = state.length;
        // reading the table loads MathFunctions
        final double[][] coefficients = MathFunctions.COEFFICIENTS;
        // Only the first 624 seed ints are used; longer seeds are truncated.
        System.arraycopy(seed, 0, state, 0, l > n ? n : l);

        if (seed.length < state.length) {
            for (int i = seed.length; i < state.length; i++) {
                // Each remaining entry comes from the one seed.length places back, e.g. with two
                // seed ints state[2] comes from state[0]. An empty seed reuses each entry's own
                // old value.
                long k = state[i - seed.length];
                state[i] =  (int) ((1812433253L * (k ^ (k >> 30)) + i) & 0xffffffffL);
            }
        }

        index = 0;
        // Clearing the cached Gaussian stops a value built from the old state from being returned
        // after reseeding.
        cachedGaussian = Double.NaN;
    }

    // ================================================================
    //   Data Structures
    // ================================================================


    /**
     * Precomputed neighbour indices for each state position.
     */
    public static final class StateOffsets {
        /** idx - 1. */
        public final int offsetMinus1[] = new int[624];
        /** idx - 2. */
        public final int offsetMinus2[] = new int[624];
        /** idx + 70. */
        public final int offset70[]  = new int[624];
        /** idx + 179. */
        public final int offset179[] = new int[624];
        /** idx + 449. */
        public final int offset449[] = new int[624];

        /** Constructor.*/
        public StateOffsets() {
            for (int i = 0; i < 624; i++) {
                // Offsets wrap modulo 624: at i=0, minus1 is 623, and at i=200 the +449 slot is
                // 25.
                offsetMinus1[i] = (i + 623) % 624;
                offsetMinus2[i] = (i + 622) % 624;
                offset70[i]  = (i + 70)  % 624;
                offset179[i] = (i + 179) % 624;
                offset449[i] = (i + 449) % 624;
            }
        }
    }

}
