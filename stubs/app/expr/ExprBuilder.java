// Stand-in for a renamed internal of the analytics SDK's session reporting (not served): the
// callback that app.bridge.BridgeAdapter hands to the transport when it schedules a session event.
package app.expr;

public class ExprBuilder {
}
