// Stand-ins for renamed internals of the math engine the app shipped with (no served package has
// them under these names): a rule's input, the request built from it and the handler that answers
// it, as TaggedDelegate.createBinding uses them.
package rules

import expr.Expression

/** What a rule is applied to. */
interface Input

class Request(@JvmField val root: Expression, @JvmField val input: Input)

fun interface RequestHandler {
    fun apply(request: Request): Any?
}
