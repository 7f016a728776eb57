// Stand-ins for renamed producer types of a library the app shipped with (no served package has
// them under these names): the producers calc.expression.ExpressionHelper.convertToFlow wraps a
// source in; each keeps its source and strategy.
package wrapping

import app.model.NodeSource
import generation.DefaultStrategy
import generation.Producer
import generation.Strategy
import indexing.IndexedSource

class Wrapper(val source: NodeSource, val strategy: Strategy) : Producer

class IndexedWrapper(val source: IndexedSource, val strategy: DefaultStrategy) : Producer
