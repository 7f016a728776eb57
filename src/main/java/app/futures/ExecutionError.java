/*
 * Unchecked Error that only wraps a given cause throwable.
 */
package app.futures;

public final class ExecutionError extends Error {

  public ExecutionError(Throwable cause) {
    super(cause);
  }
}
