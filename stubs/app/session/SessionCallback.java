// Stand-in for a renamed internal of the analytics SDK's session reporting (not served): the
// transformer of a session event that app.bridge.BridgeAdapter passes to the transport.
package app.session;

public class SessionCallback {
    public final Object owner;
    public final int kind;

    public SessionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
