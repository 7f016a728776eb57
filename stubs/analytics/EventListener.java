// Stand-in for a renamed internal of an analytics SDK the app shipped with (an event listener and
// the info of an event; no served package has it under this name).
package analytics;

public interface EventListener {
    class EventInfo {
    }
}
