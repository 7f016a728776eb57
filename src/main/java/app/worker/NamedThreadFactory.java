/*
 * Thread factory that gives each thread a numbered name built from a fixed prefix.
 */
package app.worker;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    /**
     * Starts at 1. getAndIncrement keeps numbers distinct when threads are created at the same
     * time.
     */
    public final AtomicInteger counter;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        counter = new AtomicInteger(1);
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        int threadNumber = counter.getAndIncrement();
        // With prefix "x", the first two threads are named "AdWorker(x) #1" and "AdWorker(x) #2".
        String threadName = "AdWorker(" + prefix + ") #" + threadNumber;
        // The thread is returned unstarted; its daemon status and priority come from the thread
        // that calls this.
        return new Thread(runnable, threadName);
    }
}
