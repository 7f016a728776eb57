/*
 * Orders entries by key alone. compareTo returns the key difference, and equals and hashCode also
 * use only key, so flag, weight, start and end never affect sorting or equality.
 */
package app.sort;

public final class SortableEntry implements Comparable {
    public int key; // used by compareTo
    public byte flag;
    public int weight;
    public int start;
    public int end;

    @Override
    public final int compareTo(Object other) {
        SortableEntry e = (SortableEntry) other;
        // For example, keys 3 and 7 give -4, so the entry with key 3 sorts first.
        return key - e.key;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != null && obj instanceof SortableEntry) {
            SortableEntry e = (SortableEntry) obj;
            result = this.key == e.key;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.key;
    }

}
