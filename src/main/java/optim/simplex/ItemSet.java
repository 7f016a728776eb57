/*
 * Copies a list into an insertion-ordered set, dropping duplicates but keeping first-seen order;
 * SimplexSolver reads it as its restricted set.
 */
package optim.simplex;

import org.hipparchus.optim.OptimizationData;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ItemSet implements OptimizationData {
    public final LinkedHashSet items;

    public ItemSet(ArrayList arrayList) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        this.items = linkedHashSet;
        linkedHashSet.addAll(arrayList);
    }
}
