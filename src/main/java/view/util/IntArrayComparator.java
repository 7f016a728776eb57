/*
 * Orders int arrays by element zero only; an empty array throws ArrayIndexOutOfBoundsException.
 */
package view.util;

import java.util.Comparator;

public final class IntArrayComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((int[]) obj)[0] - ((int[]) obj2)[0];
    }
}
