/*
 * Dependency that can also report whether it has no ids left.
 */
package app.graph;

public interface Resolvable extends Dependency {
    boolean isEmpty();
}
