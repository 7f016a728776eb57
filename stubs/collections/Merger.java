// Stand-in for a renamed collections internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package collections;

public final class Merger {
    private Merger() {
    }

    /** Offline stand-in: the element is the merged result. */
    public static nodes.Node merge(Node node, Element element) {
        return element;
    }
}
