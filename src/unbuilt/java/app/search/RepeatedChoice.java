/*
 * Rebuilds the choices inherited from ChoiceMatcher with one slot per item after the head, plus a
 * parallel indexes array. It seeds both with the first item and hands items 2 onward to a
 * RepeatCollector.
 */
package app.search;

import callbacks.RepeatCollector;
import model.Evaluable;
import model.Expression;
import model.ExpressionList;

/**
 * Group choice repeated terms matcher.
 */
public class RepeatedChoice extends ChoiceMatcher {

    public final int[] indexes;

    public RepeatedChoice(Evaluable createToken, ExpressionList pattern, ExpressionList items, PatternMatcher.Frame frame, SearchState state, boolean isEvaluable) {
        super(createToken, pattern, items, frame, state, isEvaluable);
        int len = items.size();
        // Both arrays leave out the head item, so a list of size 4 gives three slots.
        indexes = new int[len - 1];
        choices = new Expression[len - 1];

        // The previous item, the count and the group index are held in one-element arrays shared
        // with the collector, so it can update them as it walks.
        Expression[] previous = {items.get(1)};
        int[] groupIndex = new int[1];
        int[] count = new int[1];
        indexes[count[0]++] = groupIndex[0];
        ((Expression[]) choices)[groupIndex[0]] = previous[0];

        items.forEachIndexed(2, len, new RepeatCollector(this, previous, count, groupIndex));
    }
}
