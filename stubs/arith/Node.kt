// Stand-ins for renamed internals of the math engine the app shipped with (no served package has
// them under these names): a node of a polynomial and the listener that rewrites one, which
// TaggedDelegate implements.
package arith

interface Node

fun interface Listener {
    fun reduce(node: Node?): Node
}
