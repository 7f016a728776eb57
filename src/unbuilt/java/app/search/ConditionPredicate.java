/*
 * Adapts PatternMatcher.check to ValuePredicate by binding the stored context and node, so each
 * tested object, cast to Expression, is checked against them by the owner.
 */
package app.search;

import eval.Context;
import model.Expression;
import util.function.ValuePredicate;

public final class ConditionPredicate implements ValuePredicate {

    public final PatternMatcher owner;
    public final Expression node;
    public final Context context;

    public ConditionPredicate(PatternMatcher owner, Expression node, Context context) {
        this.owner = owner;
        this.node = node;
        this.context = context;
    }

    @Override
    public boolean test(Object object) {
        Expression target = (Expression) object;
        Context ctx = context;
        return owner.check(ctx, target, node);
    }
}
