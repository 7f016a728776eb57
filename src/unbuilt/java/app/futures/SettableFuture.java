package app.futures;

public final class SettableFuture<V> extends BaseFuture.TrustedFuture<V> {

  /**
   * Sets the result of this future to the given {@code value} if no result has been set yet.
   *
   * @param value the value that will complete this future
   * @return {@code true} if the value was set, {@code false} otherwise
   */
  public final boolean trySetValue(V value) {
    // A null value is stored as the NULL sentinel.
    Object valueToSet = value == null ? BaseFuture.NULL : value;
    boolean accepted;
    // The compare-and-set succeeds only while no value is stored. Only the first caller sets the
    // value and runs complete; later callers get false.
    if (BaseFuture.ATOMIC_HELPER.casValue(this, null, valueToSet)) {
      BaseFuture.complete(this);
      accepted = true;
    } else {
      accepted = false;
    }
    return accepted;
  }
}
