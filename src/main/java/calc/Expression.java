package calc;

/**
 * An expression that can tell whether it is well formed.
 */
public interface Expression {
    boolean isValid();
}
