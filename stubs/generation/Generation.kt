// Stand-ins for renamed producer and strategy types of a library the app shipped with (no served
// package has them under these names): only what calc.expression.ExpressionHelper.convertToFlow
// builds; each keeps what it was built from.
package generation

/** What convertToFlow returns for a source. */
interface Producer

/** How a producer works through its source. */
interface Strategy

open class DefaultStrategy : Strategy

class PrimaryStrategy : DefaultStrategy()

class SecondaryStrategy : DefaultStrategy()

/** The value generator behind a constant source. */
class Generator2

/** The producer of a constant source: its generator, worked with strategy. */
class Generator(val generator: Generator2, val strategy: Strategy) : Producer
