/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package ads.measurement;

public final class PlaceholderHelper {
    public static void noOp() {
    }
}
