// Stand-in for a renamed internal of the graph library the app shipped with (no served package has it
// under this name); only ui.adapter.MyTargetHelper, which no job runs, names it: just the members it uses.
package graphimpl

/** A graph that edges and vertices can be added to. */
interface MutableGraph {
    val type: GraphType
    val specifics: GraphSpecifics
    val edgeStore: EdgeStore
    fun addVertex(vertex: Any?): Boolean
    fun assertVertexExists(vertex: Any?): Boolean
}

interface GraphType {
    val allowsSelfLoops: Boolean
    val allowsMultipleEdges: Boolean
}

interface GraphSpecifics {
    fun addEdgeIfAbsent(source: Any?, target: Any?, edge: Any?): Boolean
    fun addEdge(source: Any?, target: Any?, edge: Any?): Boolean
}

interface EdgeStore {
    fun add(edge: Any?, source: Any?, target: Any?): Boolean
}
