/*
 * Holds mutable retry bookkeeping: a shared policy array instance, an attempt counter, and a fixed
 * base delay.
 */
package app.retry;

import app.numeric.ExpandingIntArray;

public final class RetryState {

    public final ExpandingIntArray policy = ExpandingIntArray.INSTANCE;
    public long attempts = 0;
    public final long baseDelay = 1L;
}
