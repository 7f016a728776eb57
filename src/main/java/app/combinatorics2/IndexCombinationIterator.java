/*
 * Lists the ways to split n items into k consecutive non-empty parts, returning a fresh array of
 * part sizes from each next(). It picks k-1 cut points from the n-1 gaps in lexicographic order,
 * and hasNext() counts down C(n-1, k-1). The constructor rejects any k outside 1..n.
 */
package app.combinatorics2;

import java.util.Iterator;

public final class IndexCombinationIterator implements Iterator<int[]> {

    public final int k, last;
    public int[] current;
    public long permutations;

    public IndexCombinationIterator(int n, int k) {
        this.k = n - 1;
        last = k - 1;
        if (last < 0 || last > this.k)
            throw new IllegalArgumentException("0 <= k <= " + this.k + "!");
        // For n 4 and k 2 the count is 3, and the cuts 0, 1 and 2 give sizes {1,3}, {2,2} and
        // {3,1}.
        long permutations = 1;
        for (int step = 0; step < last; step++)
            permutations = permutations * (this.k - step) / (step + 1);
        this.permutations = permutations;
    }

    @Override
    public int[] next() {
        if (this.current == null) {
            current = new int[last];
            for (int step = last - 1; step >= 0; step--)
                current[step] = step;
        } else {
            int index = last - 1;
            while (current[index] == k - last + index)
                index--;
            current[index]++;
            for (int step = current[index] - index; ++index < last;)
                current[index] = step + index;
        }
        permutations--;
        // Turns the cut positions into the sizes of consecutive parts
        int[] indexes = new int[last + 1];
        for (int step = 0; step < indexes.length; step++)
            if (step == 0)
                indexes[step] = (last == 0 ? k : current[step]) + 1;
            else if (step == last)
                indexes[step] = k - current[step - 1];
            else
                indexes[step] = current[step] - current[step - 1];
        return indexes;
    }

    @Override
    public boolean hasNext() {
        return permutations > 0;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove() operation not supported!");
    }
}
