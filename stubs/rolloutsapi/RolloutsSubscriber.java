// Stand-in for a renamed internal of Firebase remote config (a subscriber to rollout states;
// Firebase is not served here): the rollout state is delivered to it as an event.
package rolloutsapi;

import events.EventSink;

public interface RolloutsSubscriber extends EventSink {
}
