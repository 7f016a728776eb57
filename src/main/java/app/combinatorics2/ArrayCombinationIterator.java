/*
 * Walks through the size-i subsets of an int array in lexicographic order, returning one shared
 * array that next() rewrites in place. The value lookup in next() relies on source being ascending
 * with distinct values. hasNext() is true before the first call, and afterwards while any position
 * is below its last allowed value.
 */
package app.combinatorics2;

import java.util.Iterator;

public final class ArrayCombinationIterator implements Iterator<int[]> {

    public final int[] source;
    public int[] current;
    public final int i, j;

    public ArrayCombinationIterator(int[] array, int i) {
        source = array;
        j = array.length;
        this.i = i;
        current = null;
    }

    @Override
    public int[] next() {
        if (this.current == null)
            System.arraycopy(source, 0, this.current = new int[i], 0, i);
        else {
            // Advance the rightmost position that can still move, then refill the rest in order
            main:
            for (int step = i - 1; step >= 0; step--)
                if (current[step] < source[j - i + step]) {
                    int total = 0;
                    // Finds the first source value above the one being moved. With source
                    // {1,3,5,7} and i 2, {1,7} becomes {3,5}.
                    while (source[total] <= current[step])
                        total++;
                    this.current[step] = source[total];
                    for (int index = step + 1; index < i; index++)
                        this.current[index] = source[++total];
                    break main;
                }
        }
        return this.current;
    }

    @Override
    public boolean hasNext() {
        if (this.current == null)
            return true;
        int step = i;
        while (--step >= 0)
            if (current[step] < source[j - i + step])
                return true;
        return false;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
