// Stand-in for a renamed internal of Firebase (an event published to subscribers; Firebase is not
// served here).
package events;

public class Event {
}
