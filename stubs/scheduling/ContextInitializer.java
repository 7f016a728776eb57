// Stand-in for a renamed internal of Google's data transport runtime (the start-up step that
// reschedules stored events; not served under this name). The app sends no events, so the store
// is empty.
package scheduling;

import transport.TransportEntry;

import java.util.ArrayList;
import java.util.List;

public class ContextInitializer {
    public final Store store = new Store();

    public Scheduler scheduler;

    public static class Store {
        public List<Object> loadAll() {
            return new ArrayList<>();
        }
    }

    public interface Scheduler {
        void schedule(TransportEntry entry, int attempt);
    }
}
