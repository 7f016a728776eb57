/*
 * Declares load-event callbacks for media, plus a dispatcher that fans each event out to
 * registered listeners. Every callback has an empty default body, so a listener overrides only the
 * ones it needs. Each dispatch method walks the listener list and posts one Runnable per listener
 * to that listener's handler, where the callback actually runs. That Runnable reads the
 * dispatcher's windowIndex and mediaPeriodId, so all listeners get the same values.
 */
package app.dispatch;

import android.os.Handler;

import app.stats.MediaSourceInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaEventListener {

    default void onLoadStarted(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId) {
    }

    default void onLoadCompleted(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId) {
    }

    default void onLoadCanceled(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId) {
    }

    default void onLoadFailed(
            int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId, Exception e) {
    }

    default void onLoadProgress(int windowIndex, MediaSourceInfo.PeriodId mediaPeriodId, int progress) {
    }

    final class EventDispatcher {

        /**
         * Being copy-on-write, the list lets a dispatch loop walk a snapshot; listeners added or
         * removed during a dispatch do not affect that pass.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final int windowIndex;
        public final MediaSourceInfo.PeriodId mediaPeriodId;

        /**
         * Starts with an empty list, window index 0 and no period id.
         */
        public EventDispatcher() {
            this(new CopyOnWriteArrayList<>(), 0, null);
        }

        public EventDispatcher(
                CopyOnWriteArrayList<ListenerHolder> listeners,
                int windowIndex,
                MediaSourceInfo.PeriodId mediaPeriodId) {
            // The list is stored as given, so dispatchers built from one list share the same
            // listeners.
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public final void dispatchLoadStarted() {
            for (ListenerHolder listenerHolder : this.listeners) {
                Object listener = listenerHolder.listener;
                // Each event type uses its own Runnable class with kind 0, and that class's kind-0
                // branch must call the matching callback.
                util.AdUtils.runOnHandler(
                        listenerHolder.handler, new SwitchRunnable(0, this, listener));
            }
        }

        public final void dispatchLoadCompleted() {
            for (ListenerHolder listenerHolder : this.listeners) {
                Object listener = listenerHolder.listener;
                util.AdUtils.runOnHandler(
                        listenerHolder.handler, new ActionRunnable(0, this, listener));
            }
        }

        public final void dispatchLoadCanceled() {
            for (ListenerHolder listenerHolder : this.listeners) {
                Object listener = listenerHolder.listener;
                util.AdUtils.runOnHandler(
                        listenerHolder.handler, new ListenerRunnable(0, this, listener));
            }
        }

        public final void dispatchLoadFailed(Exception error) {
            for (ListenerHolder listenerHolder : this.listeners) {
                Object listener = listenerHolder.listener;
                util.AdUtils.runOnHandler(
                        listenerHolder.handler,
                        new DispatchRunnable2(this, listener, error, 0));
            }
        }

        public final void dispatchProgress(int percent) {
            for (ListenerHolder listenerHolder : this.listeners) {
                Object listener = listenerHolder.listener;
                // Only this dispatch casts the listener before posting, so a wrong listener type
                // fails here on the caller's thread rather than later on the handler.
                util.AdUtils.runOnHandler(
                        listenerHolder.handler, new ProgressRunnable(this, (MediaEventListener) listener, percent));
            }
        }

        public static final class ListenerHolder {

            /**
             * handler decides which thread runs this listener's callbacks. listener is typed
             * Object and cast only inside the posted Runnable.
             */
            public Handler handler;
            public Object listener;
        }
    }
}
