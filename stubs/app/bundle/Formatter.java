// Stand-in for a renamed SDK internal string helper (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package app.bundle;

public final class Formatter {
    private Formatter() {
    }

    /** The prefix followed by the value. */
    public static String format(long value, String prefix) {
        return prefix + value;
    }
}
