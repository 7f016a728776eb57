/*
 * Declares resetting an object and reading back its current values as a double array.
 */
package numeric.piecewise;

public interface Updatable {
    public abstract void reset();

    public abstract double[] getValues();
}
