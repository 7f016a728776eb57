/*
 * Base for futures that are complete from creation: isDone always reports true, and tasks passed
 * to postTask go straight to the given executor, with any RuntimeException logged rather than
 * thrown. SuccessfulFuture holds a fixed value that get returns directly, with a shared NULL
 * instance for a null result; PendingFuture adds nothing to its base.
 */
package app.futures;

import app.executor.TaskExecutor;

import java.util.logging.Level;
import java.util.logging.Logger;

import ui.adapter.MyTargetHelper;

public abstract class ImmediateFuture<V extends Object> extends MyTargetHelper {
  public static final Logger logger = Logger.getLogger(ImmediateFuture.class.getName());

  public ImmediateFuture() {
    super(0);
  }

  @Override
  public final void postTask(Runnable task, TaskExecutor executor) {
    // Errors still reach the caller; a RuntimeException from execute is only logged.
    try {
      executor.execute(task);
    } catch (RuntimeException e) {
      // Log and keep going; only RuntimeExceptions are caught.
      logger.log(
          Level.SEVERE,
          "RuntimeException while executing runnable " + task + " with executor " + executor,
          e);
    }
  }

  @Override
  public final boolean isDone() {
    return true;
  }

  public static final class SuccessfulFuture<V extends Object> extends ImmediateFuture<V> {
    public static final SuccessfulFuture<Object> NULL = new SuccessfulFuture<Object>(null);

    public final V value;

    public SuccessfulFuture(V value) {
      this.value = value;
    }

    @Override
    public final V get() {
      return value;
    }

    @Override
    public final String toString() {
      return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
    }
  }

  public static final class PendingFuture<V extends Object> extends BaseFuture.TrustedFuture<V> {
  }
}
