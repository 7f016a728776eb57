// Stand-in for a renamed internal of Google's data transport runtime (its synchronization guard;
// not served under this name): just the section that runs under it.
package sync;

public class SyncGuard {
    public interface Section {
        Object execute();
    }
}
