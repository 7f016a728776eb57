// Stand-ins for renamed internals of the math engine the app shipped with (no served package has
// them under these names): a coefficient with its step and the scaled value that
// TaggedDelegate.reduce makes from it.
package polynomial

import arith.Node
import java.math.BigInteger

class Coefficient(@JvmField val value: BigInteger, @JvmField val step: BigInteger) : Node

/** A value; the empty one has none. */
class ScaledValue @JvmOverloads constructor(@JvmField val value: BigInteger? = null) : Node
