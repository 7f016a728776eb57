// Stand-in for a renamed collections internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package collections;

public class Node implements nodes.Node {
    /** An empty node of the same kind. */
    public nodes.Node createEmpty() {
        return new Node();
    }
}
