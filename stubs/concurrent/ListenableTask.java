// Stand-in for a renamed internal of an SDK the app shipped with (a settable future and the runner
// that completes it; no served package has it under this name).
package concurrent;

public class ListenableTask {
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable throwable) {
        return false;
    }

    public static class Runner {
        public ListenableTask outer;
    }
}
