/*
 * A shared set of Integers that starts as {2} with limit 2, and also exposes the shared
 * ExpandingIntArray instance.
 */
package app.numeric;

import java.util.HashSet;

public final class IntSetRegistry extends HashSet<Integer> {

    public static final IntSetRegistry INSTANCE;

    static {
        IntSetRegistry intSetRegistry = new IntSetRegistry();
        intSetRegistry.add(2);
        intSetRegistry.limit = 2;
        INSTANCE = intSetRegistry;
    }

    public static final ExpandingIntArray DEFAULT = ExpandingIntArray.INSTANCE;
    public int limit;
}
