// Stand-in for a renamed internal of Firebase (the dispatcher of published events and its sink;
// Firebase is not served here): just the sink an event is delivered to.
package dispatch;

import events.Event;

public class EventDispatcher {
    public interface Sink {
        void deliver(Event event);
    }
}
