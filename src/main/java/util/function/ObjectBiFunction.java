/*
 * Combines a T and a U into a single result R.
 */
package util.function;

public interface ObjectBiFunction<T, U, R> {
    R combine(T t, U u);
}
