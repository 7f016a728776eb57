// Stand-in for a renamed internal of the SDKs' event transport (not served under this name): a
// payload with its priority.
package app.transport;

public final class Event<T> {
    public final T payload;
    public final Priority priority;

    public Event(T payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
