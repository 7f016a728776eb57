// Stand-in for a renamed internal of the SDKs' event transport (not served under this name): what
// TransportFactory.getTransport returns.
package app.transport;

import app.expr.ExprBuilder;

public interface Transport {
    void schedule(Event<?> event, ExprBuilder callback);
}
