/*
 * Pair whose equality ignores order, so (x, y) equals (y, x).
 */
package app.util2;

import java.util.Objects;

public final class UnorderedPair<A, B> extends Pair<A, B> {

    public UnorderedPair() {
        super(null, null);
        throw null;
    }

    public UnorderedPair(A a, B b) {
        super(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UnorderedPair)) {
            return false;
        }
        Pair pair = (Pair) o;
        // && binds tighter than ||, so the pairs match either in the same order or in swapped
        // order; a null matches only a null.
        return Objects.equals(a, pair.a)
                && Objects.equals(b, pair.b)
                || Objects.equals(a, pair.b)
                && Objects.equals(b, pair.a);
    }

    @Override
    public int hashCode() {
        int h1 = a == null ? 0 : a.hashCode();
        int h2 = b == null ? 0 : b.hashCode();
        // Putting the larger hash first makes the result independent of order, as equals requires:
        // hashes 3 and 5 give 3 + 31*5 = 158 either way.
        return h1 > h2 ? 31 * h1 + h2 : h1 + 31 * h2;
    }

    @Override
    public String toString() {
        return "{" + a + "," + b + "}";
    }
}
