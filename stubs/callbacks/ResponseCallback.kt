// Stand-ins for renamed internals of SDKs the app shipped with (no served package has them under
// these names): the callback of a network request that SquareRootHelper implements, and the
// binding of a rule's input to the expression it produced that TaggedDelegate.createBinding makes.
package callbacks

import expr.Expression
import java.io.IOException
import rules.Input

/** Receives the answer to a request: its status, or the error, the body and the headers. */
interface ResponseCallback {
    fun b(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}

class BoundResult(@JvmField val owner: Any, @JvmField val expression: Expression?, @JvmField val input: Input)
