// Stand-in for a renamed internal of an SDK the app shipped with (a group of listeners that an
// event is sent to; no served package has it under this name): just the event type.
package util;

public class ListenerGroup {
    public interface Event {
        void invoke(Object listener);
    }
}
