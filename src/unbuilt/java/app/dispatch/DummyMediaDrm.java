/*
 * A DrmController that performs no DRM work. openSession throws a checked MediaDrmException, and
 * the request, response, key, query and crypto-session methods throw IllegalStateException.
 * getMaxConcurrentSessions answers 1, while closeSession, setEventListener and release do nothing,
 * so teardown and listener setup complete without error. addKeyStatusListener keeps the
 * interface's empty default.
 */
package app.dispatch;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DummyMediaDrm implements DrmController {
    @Override // app.dispatch.DrmController
    public w0.a_2 createCryptoSession(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override // app.dispatch.DrmController
    public ProvisionRequest getProvisionRequest() {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public boolean requiresSecureDecoder(String mimeType, byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public int getMaxConcurrentSessions() {
        return 1;
    }

    @Override // app.dispatch.DrmController
    public KeyRequest getKeyRequest(byte[] scope, List<q0.j_2.b_2> schemeDatas, int requestType, HashMap<String, String> optionalParameters) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public Map<String, String> queryKeyStatus(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public void provideProvisionResponse(byte[] response) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override // app.dispatch.DrmController
    public final void closeSession(byte[] sessionId) {
    }

    @Override // app.dispatch.DrmController
    public final void setEventListener(DrmSessionManager2.SessionEventListener eventListener) {
    }

    @Override // app.dispatch.DrmController
    public final void release() {
    }
}
