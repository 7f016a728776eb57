// Stand-in for a renamed source type of a library the app shipped with (no served package has it
// under this name): the kind of source calc.expression.ExpressionHelper.convertToFlow refuses.
package sources

import app.model.NodeSource

interface UnsupportedSource : NodeSource
