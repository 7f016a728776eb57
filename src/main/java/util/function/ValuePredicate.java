/*
 * Tests one T and answers true or false with a boolean.
 */
package util.function;

public interface ValuePredicate<T> {
    boolean test(T t);
}
