package app.numeric;

import app.bridge.BridgeAdapter;
import app.locale.AppUtils;
import math.prime.PrimeBounds;

/**
 * Growable table of ints with one shared INSTANCE; resizing goes through grow, and grow and
 * ensureValue are synchronized.
 */
public final class ExpandingIntArray {

    public static final ExpandingIntArray INSTANCE;

    static {
        ExpandingIntArray expandingIntArray = new ExpandingIntArray();
        expandingIntArray.values = new int[]{ 2 };
        // Seeded with one entry so that values[size - 1] in ensureValue reads a filled slot from
        // the start.
        expandingIntArray.size = expandingIntArray.capacity = 1;
        INSTANCE = expandingIntArray;
    }

    public int[] values;
    public int size, capacity;

    public final synchronized void ensureValue(int value) {
        if (values[size - 1] < value) {
            grow((int) AppUtils.estimateNthPrime(value), value);
        }
    }

    // Replaces the buffer and starts the adapter with the given limit
    public final synchronized void grow(int newCapacity, long maxSieveLimit) {
        // A request no larger than the current size leaves the buffer alone. Otherwise size
        // restarts at 0 and the new buffer is handed to the adapter.
        if (newCapacity > size) {
            values = new int[newCapacity];
            capacity = newCapacity;
            size = 0;
            BridgeAdapter adapter = new BridgeAdapter(3);
            adapter.target = this;
            adapter.sieve(maxSieveLimit);
        }
    }

    public final int get(int index) {
        if (size <= index) {
            // Triples the size, or grows to cover index if that is larger, before reading. For
            // example, size 4 asks for 12 slots with a limit from PrimeBounds.nthPrimeBound(12).
            int newCapacity = Math.max(size * 3, index + 1);
            grow(newCapacity, PrimeBounds.nthPrimeBound(newCapacity));
        }
        return values[index];
    }
}
