/*
 * Holds one clause: its own vector of literals, a learnt flag, a mutable activity score, and flags
 * the constructor fixes (lbd 0, canBeDel true, seen false, atMostWatchers -1). Each literal is an
 * int whose low bit marks negation and whose remaining bits give the variable, as toString decodes
 * them. The static ranking comparator and ClauseComparator order clauses by literals.size,
 * activity and lbd.
 */
package sat.solver;

import java.util.Comparator;
import sat.collections.IntVector;

public final class Clause {

    /**
     * Returns -1 when the first clause has more than two literals and the second is binary or has
     * higher activity, and 1 otherwise, so it never reports two clauses as equal. Example: sizes 3
     * and 3 with activities 0.2 and 0.5 give -1.
     */
    public static final Comparator ranking = new Comparator() {
        @Override
        public int compare(final Object o1, final Object o2) {
            final Clause one = (Clause) o1;
            final Clause two = (Clause) o2;
            return (one.literals.size > 2 && (two.literals.size == 2 || one.activity < two.activity))
                    ? -1
                    : 1;
        }
    };

    public final IntVector literals;
    public final boolean learnt;
    public double activity;
    public final int sizeWithoutSelectors;
    public final boolean seen;
    public final long lbd;
    public final boolean canBeDel;
    public final boolean isAtMost;
    public final int atMostWatchers ;

    /**
     * Reads the backing array directly, so i must be below literals.size.
     */
    public final int getLit(int i) {
        return ((int[])literals.elements)[i];
    }

    public final void setLit(int i, int l) {
        ((int[])literals.elements)[i] = l;
    }

    /**
     * Copies each literal of ps into a new vector and advances its size, so later setLit calls
     * change the clause's vector and not ps.
     */
    public Clause(final IntVector ps, final boolean learnt, final boolean isAtMost) {
        literals = new IntVector(ps.size);
        for (int i = 0; i < ps.size; i++) {
            ((int[])literals.elements)[literals.size++] = ((int[])ps.elements)[i];
        }
        this.learnt = learnt;
        this.activity = 0.0d;
        this.sizeWithoutSelectors = 0;
        this.seen = false;
        this.lbd = 0;
        this.canBeDel = true;
        this.isAtMost = isAtMost;
        this.atMostWatchers = -1;
    }

    /**
     * Two clauses are equal only when they are the same object, even if their literals match.
     */
    @Override
    public final boolean equals(final Object o) {
        return this == o;
    }

    @Override
    public final int hashCode() {
        return literals.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("MSClause{");
        builder.append("activity=");
        builder.append(activity);
        builder.append(", learnt=");
        builder.append(learnt);
        builder.append(", szWithoutSelectors=");
        builder.append(sizeWithoutSelectors);
        builder.append(", seen=");
        builder.append(seen);
        builder.append(", lbd=");
        builder.append(lbd);
        builder.append(", canBeDel=");
        builder.append(canBeDel);
        builder.append(", oneWatched=");
        builder.append(false);
        builder.append(", isAtMost=");
        builder.append(isAtMost);
        builder.append(", atMostWatchers=");
        builder.append(atMostWatchers);
        builder.append(", lits=[");
        for (int i = 0; i < literals.size; ++i) {
            final int lit = ((int[])literals.elements)[i];
            // Example: literal 7 prints as -3 and literal 6 prints as 3.
            final String neg = ((lit & 1) == 1) ? "-" : "";
            builder.append(neg).append((lit >> 1));
            if (i != literals.size - 1) {
                builder.append(", ");
            }
        }
        return builder.append("]}").toString();
    }
}
