/*
 * Declares the operations a DRM backend offers its session manager: opening and closing sessions,
 * building key and provisioning requests, feeding server responses back, restoring stored keys,
 * querying key status and creating crypto sessions. ProvisionRequest and KeyRequest pair request
 * bytes with a URL for the caller to send. Server replies return through provideKeyResponse and
 * provideProvisionResponse, and failures surface as the declared checked exceptions.
 */
package app.dispatch;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface DrmController {

    final class ProvisionRequest {

        public final byte[] data;

        public final String url;

        public ProvisionRequest(String url, byte[] data) {
            this.data = data;
            this.url = url;
        }
    }

    final class KeyRequest {

        public final byte[] data;

        public final String defaultUrl;

        public KeyRequest(String defaultUrl, byte[] data) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }
    }

    /**
     * The default body does nothing, so implementations that don't override it ignore key status
     * listeners.
     */
    default void addKeyStatusListener(byte[] sessionId, y0.l_2 listener) {
    }

    w0.a_2 createCryptoSession(byte[] sessionId);

    ProvisionRequest getProvisionRequest();

    KeyRequest getKeyRequest(byte[] scope, List<q0.j_2.b_2> schemeDatas, int keyType, HashMap<String, String> optionalParameters) throws NotProvisionedException;

    int getMaxConcurrentSessions();

    byte[] openSession() throws MediaDrmException;

    Map<String, String> queryKeyStatus(byte[] sessionId);

    void closeSession(byte[] sessionId);

    byte[] provideKeyResponse(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void setEventListener(DrmSessionManager2.SessionEventListener eventListener);

    void release();
}
