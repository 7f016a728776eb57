package calc;

/**
 * Receives expressions one by one.
 */
public interface ExpressionSink {
    void emit(Expression expression);
}
