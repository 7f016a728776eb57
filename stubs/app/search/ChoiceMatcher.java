// Stand-in for the math engine's choice matcher, whose first-commit file waits in
// src/unbuilt/java/app/search (it needs an engine core that is not in the build): the pattern
// frame and the group matching that HistoryRepository.searchSubsets calls. Without the engine no
// grouping can be unified with the pattern, so none matches. Only a branch that no job runs
// names it.
package app.search;

public class ChoiceMatcher {
    public final Object rules;

    public ChoiceMatcher(Object rules) {
        this.rules = rules;
    }

    public boolean matchGroups(int[][] indexGroups, Object frame) {
        return false;
    }
}
