/*
 * Enumerates the k-element index subsets of 0..n-1 in lexicographic order through one reused
 * array. It counts down a precomputed C(n, k), so hasNext() needs no search. The object is its own
 * Iterable, so it can be traversed only once.
 */
package app.combinatorics2;

import java.util.Iterator;

public final class Combinations implements Iterator<int[]>, Iterable<int[]> {

    public final int[] current;
    public final int total, value;
    public long permutations;
    public boolean first;

    public Combinations(int k, int i) {
        total = k;
        value = i;
        current = new int[i];
        for (int step = 0; step < value; step++) {
            current[step] = step;
        }
        // Uses the smaller of k and n-k. Each step stays an exact integer because the running
        // product of consecutive factors is divisible by index. For n 5 and k 2 the steps give 5,
        // then 4*5/2 = 10.
        final long n = total, k1 = (value <= n / 2) ? value : n - value;
        long binomial = 1;
        for (long index = 1; index <= k1; index++) {
            binomial = (n - index + 1) * binomial / index;
        }
        permutations = binomial;
        first = true;
    }

    @Override
    public boolean hasNext() {
        // True while combinations remain; next also returns null once they are used up.
        return permutations > 0;
    }

    @Override
    public int[] next() {
        if (permutations-- == 0)
            return null;
        if (!first) {
            int index = value - 1;
            while (current[index] == total - value + index) {
                index--;
            }
            current[index]++;
            while (++index < value) {
                current[index] = current[index - 1] + 1;
            }
        } else {
            first = false;
        }
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<int[]> iterator() {
        return this;
    }
}
