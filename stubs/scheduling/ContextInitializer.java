// Stand-in for a renamed internal of Google's data transport runtime (the start-up step that
// reschedules stored events; not served under this name). The app sends no events, so the store
// is empty. HistoryRepository's factory role builds it from its executor, store, scheduler and
// guard.
package scheduling;

import sync.SyncGuard;
import transport.TransportEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ContextInitializer {
    public final Executor executor;

    public final Store store;

    public Scheduler scheduler;

    public final SyncGuard guard;

    public ContextInitializer(Executor executor, Store store, Scheduler scheduler, SyncGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }

    public static class Store {
        public List<Object> loadAll() {
            return new ArrayList<>();
        }
    }

    public interface Scheduler {
        void schedule(TransportEntry entry, int attempt);
    }
}
