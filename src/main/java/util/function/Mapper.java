/*
 * A one-argument function turning a T into an R.
 */
package util.function;

public interface Mapper<T, R> {
    R apply(T t);
}
