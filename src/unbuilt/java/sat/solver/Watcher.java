/*
 * Pairs a clause with an int blocker. Two watchers are equal when they refer to the same clause
 * object, whatever their blockers. The hash comes from the clause's hash, so equal watchers always
 * hash alike.
 */
package sat.solver;

public final class Watcher {
    public final Clause clause;
    public final int blocker;

    public Watcher(final int blocker, final Clause clause) {
        this.clause = clause;
        this.blocker = blocker;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // The blocker is ignored, so a list search with any watcher for a clause matches the first
        // watcher of that clause.
        if (o instanceof Watcher) {
            final Watcher w = (Watcher) o;
            if (clause == w.clause) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return clause.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("MSWatcher{clause=%s, blocker=%d}", clause, blocker);
    }

}
