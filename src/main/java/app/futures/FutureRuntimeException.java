/*
 * Unchecked exception built from either a message or a cause.
 */
package app.futures;

public final class FutureRuntimeException extends RuntimeException {
  public FutureRuntimeException(String message) {
    super(message);
  }

  public FutureRuntimeException(Throwable cause) {
    super(cause);
  }
}
