// Stand-in for a renamed internal of the analytics SDK's session reporting (not served): the
// session event that app.bridge.BridgeAdapter sends.
package app.session;

public class SessionEvent {
}
