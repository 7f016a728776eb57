/*
 * Thread factory that hands every thread creation to O4_2.a and adds no configuration of its own.
 */
package app.runnables;

import com.inmobi.media.O4_2;

import java.util.concurrent.ThreadFactory;

public final class DefaultThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return O4_2.a(runnable);
    }
}
