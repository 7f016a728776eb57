// Stand-in for a renamed edge factory type of the graph library the app shipped with (no served
// package has it under this name); graph.Graph names it only as a parameter type.
package graphutil;

public interface EdgeSupplier {
}
