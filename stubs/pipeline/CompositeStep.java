// Stand-in for a renamed math-engine internal: a step chained to the one before it (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package pipeline;

import expr.Expression;

public class CompositeStep {
    public final CompositeStep previous;
    public final Expression expression;

    public CompositeStep(CompositeStep previous, Expression expression) {
        this.previous = previous;
        this.expression = expression;
    }
}
