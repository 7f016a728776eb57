/*
 * Maps a single int argument to a result of type R.
 */
package util.function;

public interface IntMapper<R> {
    R map(int i);
}
