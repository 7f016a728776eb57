// Stand-in for a renamed token-service internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package services;

public class ContextHolder {
    public Object refresher;
}
