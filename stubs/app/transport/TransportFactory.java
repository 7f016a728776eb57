// Stand-in for a renamed internal of the SDKs' event transport (not served under this name).
package app.transport;

import app.session.SessionCallback;

public interface TransportFactory {
    Transport getTransport(String name, Encoding encoding, SessionCallback transformer);
}
