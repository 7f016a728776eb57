// Stand-in for a renamed source type of a library the app shipped with (no served package has it
// under this name): the kind of source calc.expression.ExpressionHelper.convertToFlow wraps in a
// wrapping.IndexedWrapper.
package indexing

import app.model.NodeSource

interface IndexedSource : NodeSource
