/*
 * Orders clauses so that one with more than two literals comes before a binary one. Any other
 * pair, except two binaries, is ranked by higher lbd first and then by lower activity. The result
 * is never 0.
 */
package sat.solver;

import java.util.Comparator;

public final class ClauseComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final Clause one = (Clause) o1;
        final Clause two = (Clause) o2;

        if (one.literals.size <= 2 || two.literals.size != 2) {
            if (two.literals.size <= 2 || one.literals.size != 2) {
                if (!(one.literals.size == 2 && two.literals.size == 2)) {
                    if (one.lbd > two.lbd || (one.lbd >= two.lbd && one.activity < two.activity)) {
                        return -1;
                    }
                }
            }
            return 1;
        }

        return -1;
    }
}
