// Stand-in for a renamed internal of Firebase common (the publisher of the user-agent string;
// Firebase is not served here).
package platform;

public interface AgentPublisher {
}
