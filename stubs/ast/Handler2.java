// Stand-in for a renamed math-engine internal (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package ast;

public interface Handler2 {
}
