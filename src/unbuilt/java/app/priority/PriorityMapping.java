/*
 * Two-way lookup between transport Priority constants and integer codes: DEFAULT 0, VERY_LOW 1,
 * HIGHEST 2. The static block fills the HashMap first and derives the SparseArray from it, so the
 * two stay inverses; only these three priorities are mapped.
 */
package app.priority;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;

import app.bundle.BundleRestorer;

public final class PriorityMapping {

    public static final SparseArray<Priority> priorityByValue;

    public static final HashMap<Priority, Integer> valueByPriority;

    static {
        SparseArray<Priority> sparseArray = new SparseArray<>();
        priorityByValue = sparseArray;
        HashMap<Priority, Integer> hashMap = new HashMap<>();
        valueByPriority = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        // HashMap key order is unspecified, but SparseArray.append still places a key lower than
        // the last one in sorted position.
        for (Priority priority : hashMap.keySet()) {
            sparseArray.append(valueByPriority.get(priority).intValue(), priority);
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority != null) {
            return priority;
        }
        // Any code outside 0 to 2, e.g. 5, has no entry and throws.
        throw new IllegalArgumentException(BundleRestorer.appendIndexToLabel(value, "Unknown Priority for value "));
    }

    public static int toValue(Priority priority) {
        Integer num = valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Reached for null or for any Priority constant not added in the static block.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
