package app.random2;

/**
 * Generator that advances the 624-int state of {@link SeededRandomBase}.
 */
public final class MersenneTwister extends SeededRandomBase {

    /** Offsets for pre-calculated state component indices. */
    public static final StateOffsets OFFSETS = new StateOffsets();

    /** Advances the state by one step and returns the tempered output. */
    public final int nextInt() {
        // The index moves backwards one slot per call, wrapping from 0 to 623.
        final int current = this.index;
        final StateOffsets o = OFFSETS;
        final int minus1 = o.offsetMinus1[current];
        final int minus2 = o.offsetMinus2[current];
        final int[] state = this.state;

        final int stateIndex0 = state[current];
        final int state70 = state[o.offset70[current]];
        final int state179 = state[o.offset179[current]];
        final int state449 = state[o.offset449[current]];

        // All taps are read before any write, because state[current], state[minus1] and
        // state[minus2] change below.
        final int z0 = (state[minus1] & 0x80000000) ^ (0x7fffffff & state[minus2]);
        final int z1 = stateIndex0 ^ (stateIndex0 << 25) ^ (state70 ^ (state70 >>> 27));
        final int z2 = state449 ^ (state449 >>> 1) ^ (state179 >>> 9);
        final int z3 = z1 ^ z2;
        final int z4 = z2 ^ (z2 << 21) ^ (z1 ^ (z1 << 9) ^ z0) ^ ((z3 >>> 21) ^ z3);

        state[current] = z3;
        state[minus1] = z4;
        state[minus2] &= 0x80000000;
        this.index = minus1;

        // tempering
        final int tempered = ((z4 << 7) & 0xe46e1700) ^ z4;
        return tempered ^ ((tempered << 15) & 0x9b868000);
    }

}
