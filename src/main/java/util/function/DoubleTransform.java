/*
 * A single-method callback that maps one double to another double.
 */
package util.function;

public interface DoubleTransform {
    double transform(double d);
}
