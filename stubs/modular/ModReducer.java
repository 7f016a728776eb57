// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name): reduces one big number modulo small ints, as SquareRootHelper.computeSquareRoots
// does for each prime.
package modular;

import java.math.BigInteger;

public final class ModReducer {
    private final BigInteger number;

    public ModReducer(BigInteger number) {
        this.number = number;
    }

    /** The number modulo p, in [0, p). */
    public int mod(int p) {
        return number.mod(BigInteger.valueOf(p)).intValue();
    }
}
