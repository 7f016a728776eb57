/*
 * A callback taking an int and an Object value, returning nothing.
 */
package util.function;

public interface IndexedConsumer<T> {
    void acceptIndexed(int i, Object value);
}
