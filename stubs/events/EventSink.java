// Stand-in for a renamed internal of Firebase (a subscriber that events are delivered to; Firebase
// is not served here).
package events;

public interface EventSink {
    void deliver(Event event);
}
