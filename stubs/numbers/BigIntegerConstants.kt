// Stand-in for a renamed internal of the math engine the app shipped with (no served package has it
// under this name); only a branch that no job runs names it: just the members app.locale.AppUtils and app.math.roots.NewtonRoot use.
package numbers

import java.math.BigInteger

object BigIntegerConstants {
    @JvmField
    val ZERO: BigInteger = BigInteger.ZERO

    @JvmField
    val ONE: BigInteger = BigInteger.ONE
}
