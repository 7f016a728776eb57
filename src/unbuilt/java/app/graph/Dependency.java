/*
 * Contract for items that expose integer ids and flip themselves in a set.
 */
package app.graph;

import java.util.HashSet;

public interface Dependency {
    Integer[] getIds();
    void toggle(HashSet<SetElement> out);
}
