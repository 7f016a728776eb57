// Stand-in for a renamed internal of the graph library the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package graph

/** A graph that knows the endpoints of its edges. */
interface EdgeGraph {
    fun sourceOf(edge: Any?): Any?
    fun targetOf(edge: Any?): Any?
}
