// Stand-in for the math engine's repeated-terms choice matcher, whose first-commit file waits in
// src/unbuilt/java/app/search (it needs an engine core that is not in the build): the group index
// of each item that HistoryRepository splits. Only a branch that no job runs names it.
package app.search;

public class RepeatedChoice extends ChoiceMatcher {
    public final int[] indexes;

    public RepeatedChoice(int[] indexes, Object rules) {
        super(rules);
        this.indexes = indexes;
    }
}
