/*
 * Produces a T on each call and takes no arguments.
 */
package util.function;

public interface ValueSupplier<T> {
    T get();
}
