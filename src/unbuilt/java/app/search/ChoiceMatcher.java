/*
 * Matches the elements of a pattern against groups of candidate items. The constructor copies the
 * items after the head into choices. matchGroups then unifies pattern term i+1 with either a
 * single choice or a row built from several choices. It undoes every binding and node change if
 * any step or the final frame check fails.
 */
package app.search;

import expr.ExprConstants;
import expr.ExprRow;
import expr.ResultSinkBase;
import matching.MatcherBase;
import model.Evaluable;
import model.Expression;
import model.ExpressionList;
import model.Handler;

/**
 * Generalized choice matcher.
 */
public class ChoiceMatcher extends MatcherBase {

    public final Evaluable kind;
    public final PatternMatcher.Frame rules;
    public final SearchState state;
    public final ExpressionList pattern;
    public final boolean ordered;

    @SuppressWarnings("unchecked")
    public ChoiceMatcher(Evaluable kind, ExpressionList pattern, ExpressionList items, PatternMatcher.Frame rules, final SearchState state, boolean ordered) {
        this.items = items;
        // choices is sized by the list's capacity, and position 0 of items is skipped, so
        // choices[0] holds items.get(1).
        choices = new Expression[items.capacity()];

        for (int i = 1, j = 0; i < items.size(); i++) {
            ((Expression[]) choices)[j++] = items.<Expression>get(i);
        }

        this.kind = kind;
        this.rules = rules;
        this.state = state;
        this.pattern = pattern;
        this.ordered = ordered;
    }

    public boolean matchGroups(int[][] indexGroups, PatternMatcher.Frame frame) {
        // The frame size and node array taken here are the rollback point for every failure path
        // below.
        int posOnEntry = frame.size();
        Expression[] nodes = state.getNodes();

        // Example: for groups {{0},{1,2}} in ordered mode, term 1 is unified with choices[0] and
        // term 2 with a two-element row of choices[1] and choices[2].
        for (int i = 0; i < indexGroups.length; i++) {
            int[] indexGroup = indexGroups[i];

            int len = indexGroup.length;
            Expression term = pattern.get(1 + i);

            // Only in ordered mode is a one-element group bound to the bare choice; otherwise even
            // a single choice is wrapped in a row.
            if (len == 1 && ordered) {
                if (!frame.unify(term, ((Expression[]) choices)[indexGroup[0]])) {
                    frame.rollback(posOnEntry);
                    state.restore(nodes);
                    return false;
                }
            } else {
                Evaluable composite = kind;
                // An identity pattern term gets rows headed by ExprConstants.id instead of kind.
                if (term.isIdentity()) {
                    composite = ExprConstants.id;
                }
                Handler[] handlers = ExprConstants.HANDLERS;
                ExprRow row = ResultSinkBase.createRow(len, composite);
                for (int j = 0; j < len; j++) {
                    row.append(((Expression[]) choices)[indexGroup[j]]);
                }
                if (!frame.unify(term, row)) {
                    frame.rollback(posOnEntry);
                    state.restore(nodes);
                    return false;
                }
            }
        }

        // A false result from finish is handled like a failed unify, with the same rollback.
        if (!frame.finish()) {
            frame.rollback(posOnEntry);
            state.restore(nodes);
            return false;
        }
        return true;
    }
}
