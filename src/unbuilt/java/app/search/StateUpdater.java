/*
 * Accumulates analysis results for each visited expression into arrays shared with its creator.
 * flags collects bits by OR, budget is lowered by a cost per element, and evaluable is cleared
 * when a leaf is seen. Lists recurse through PatternAnalyzer.analyze one level deeper, leaves
 * measure themselves, and any other element costs 50 minus depth. Only element 0 of each array is
 * used, so the caller sees every update after each accept call.
 */
package app.search;

import java.util.ArrayList;

import model.Expression;
import model.ExpressionList;
import model.Leaf;
import util.function.ValueConsumer;

public final class StateUpdater implements ValueConsumer {

    public final int[] flags;
    public final ArrayList results;
    public final int[] budget;
    public final boolean[] evaluable;
    public final int depth;

    public StateUpdater(int[] flags, ArrayList results, int[] budget, boolean[] evaluable, int depth) {
        this.flags = flags;
        this.results = results;
        this.budget = budget;
        this.evaluable = evaluable;
        this.depth = depth;
    }

    @Override
    public void accept(Object object) {
        final Expression expression = (Expression) object;

        // If even the list check throws, the element is skipped and no shared value changes.
        boolean composite = false;
        try {
            composite = expression.isList();
        } catch (Exception e) {
            return;
        }
        try {
            int result;
            if (composite) {
                ExpressionList composite0 = (ExpressionList) expression;
                // Bit 1 is set before analyze runs, so the OR into result keeps it.
                if (composite0.hasRest()) {
                    flags[0] = flags[0] | 1;
                }
                result = flags[0] | PatternAnalyzer.analyze(results, composite0, budget, evaluable, depth + 1);
                flags[0] = result;
                // A nested list costs a flat 11 at this level.
                budget[0] = budget[0] - 11;
                if (expression.isTailCall()) {
                    flags[0] = flags[0] | 4;
                }
            } else if (expression instanceof Leaf) {
                Leaf leaf = (Leaf) expression;
                evaluable[0] = false;
                // measure returns the flag bits in element 0 and the cost in element 1.
                int[] res = leaf.measure(results);
                flags[0] = flags[0] | res[0];
                budget[0] = budget[0] - res[1];
            } else {
                // Example: at depth 3 such an element lowers budget by 47.
                budget[0] = budget[0] - (50 - this.depth);
            }
        } catch (Exception e) {
            return;
        }
    }
}
