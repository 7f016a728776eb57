/*
 * Abstract base for search candidates, each wrapping one Expression node and acting as a predicate
 * over expressions. Equality and hashing follow the node and the concrete class. The shared ORDER
 * comparator ranks candidates through each subclass's compareWith, returning 0 at once when both
 * arguments are the same object.
 */
package app.search;

import eval.Context;
import java.io.Serializable;
import java.util.Comparator;

import model.Expression;
import util.function.ValuePredicate;

public abstract class Candidate implements ValuePredicate<Expression>, Cloneable, Serializable {

    public static final CandidateComparator ORDER = new CandidateComparator();

    public Expression node;

    public Candidate() {
        this.node = null;
    }

    public Candidate(Expression currNode) {
        node = currNode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The clone shares the same node object rather than copying it.
        Candidate m = (Candidate) super.clone();
        m.node = node;
        return m;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (getClass() != o.getClass()) {
            return false;
        } else {
            Candidate other = (Candidate) o;
            return node == null ? other.node == null : node.equals(other.node);
        }
    }

    @Override
    public int hashCode() {
        return node.hashCode();
    }

    public abstract int compareWith(Candidate candidate);

    public abstract Expression rewrite(Context context, Expression holder);

    public abstract boolean accepts(int value);

    public abstract int compareCost(Candidate candidate);

    @Override
    public abstract boolean test(Expression expression);

    public abstract int size();

    /**
     * A comparator for comparing two candidates. It implements the Comparator and Serializable interfaces.
     */
    public static final class CandidateComparator implements Comparator, Serializable {
        /**
         * Compares two candidates.
         *
         * @param obj1 the first candidate
         * @param obj2 the second candidate
         * @return 0 if both are the same candidate, otherwise the result of {@link Candidate#compareWith}
         */
        @Override
        public int compare(Object obj1, Object obj2) {
            Candidate left = (Candidate) obj1;
            Candidate right = (Candidate) obj2;
            if (left == right) {
                return 0;
            } else {
                // Ordering is left entirely to the subclass, so two distinct candidates can still
                // compare as 0 if compareWith says so.
                return left.compareWith(right);
            }
        }
    }
    
}
