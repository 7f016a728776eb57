/*
 * Takes one T and returns nothing; a plain consumer callback.
 */
package util.function;

public interface ValueConsumer<T> {
    void accept(T t);
}
