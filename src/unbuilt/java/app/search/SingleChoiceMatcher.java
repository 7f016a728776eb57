/*
 * Restricts the repeated-choice match so that each group holds exactly one choice. In ordered mode
 * each pattern term is bound to that choice directly; otherwise the choice is first wrapped in a
 * CompositeStep with kind. As in ChoiceMatcher.matchGroups, a failed unification or a failed final
 * check rolls the frame back to its size on entry and restores the state's nodes.
 */
package app.search;

import errors.MismatchException;
import expr.CompositeStep;
import expr.ExprConstants;
import model.Evaluable;
import model.Expression;
import model.ExpressionList;
import model.Handler;

public final class SingleChoiceMatcher extends RepeatedChoice {

    @Override
    public final boolean matchGroups(int[][] indexGroups, PatternMatcher.Frame frame) {
        int posOnEntry = frame.size();
        Expression[] nodes = state.getNodes();
        for (int i = 0; i < indexGroups.length; i++) {
            int[] indexGroup = indexGroups[i];
            int len = indexGroup.length;
            // A group of any other size raises MismatchException, carrying the expected 1 and the
            // actual length, instead of returning false.
            if (len != 1) {
                throw new MismatchException(1, len, (ExpressionList) items);
            } else if (ordered) {
                if (!frame.unify(pattern.get(1 + i), ((Expression[]) choices)[indexGroup[0]])) {
                    frame.rollback(posOnEntry);
                    state.restore(nodes);
                    return false;
                }
            } else {
                Expression term = ((Expression[]) choices)[indexGroup[0]];
                Handler[] handlers = ExprConstants.HANDLERS;
                Expression push = new CompositeStep(kind, term);
                if (!frame.unify(pattern.get(1 + i), push)) {
                    frame.rollback(posOnEntry);
                    state.restore(nodes);
                    return false;
                }
            }
        }
        boolean result = frame.finish();
        if (!result) {
            frame.rollback(posOnEntry);
            state.restore(nodes);
        }
        return result;
    }

    /**
     * Only forwards its arguments; all array setup comes from RepeatedChoice.
     */
    public SingleChoiceMatcher(Evaluable kind, ExpressionList pattern, ExpressionList items, PatternMatcher.Frame frame, SearchState state, boolean orderSensitive) {
        super(kind, pattern, items, frame, state, orderSensitive);
    }
}
