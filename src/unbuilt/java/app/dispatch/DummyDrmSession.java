/*
 * A DRM session that is never open. It reports state 1, no crypto config, no secure decoder
 * requirement and the fixed UUID q0.f_2.a, and it ignores listener registration. Only the callback
 * given at construction is stored and handed back.
 */
package app.dispatch;

import java.util.UUID;

public final class DummyDrmSession implements DrmSession {
    public final DrmSession.Callback callback;

    public DummyDrmSession(DrmSession.Callback callback) {
        this.callback = callback;
    }

    @Override // app.dispatch.DrmSession
    public final w0.a_2 getCryptoConfig() {
        return null;
    }

    @Override // app.dispatch.DrmSession
    public final DrmSession.Callback getCallback() {
        return this.callback;
    }

    @Override // app.dispatch.DrmSession
    public final int getState() {
        return 1;
    }

    @Override // app.dispatch.DrmSession
    public final UUID getUuid() {
        return q0.f_2.a;
    }

    @Override // app.dispatch.DrmSession
    public final boolean isOpen() {
        return false;
    }

    @Override // app.dispatch.DrmSession
    public final boolean requiresSecureDecoder(String mimeType) {
        return false;
    }

    @Override // app.dispatch.DrmSession
    public final void addListener(MediaEventListener.EventDispatcher listener) {
    }

    @Override // app.dispatch.DrmSession
    public final void removeListener(MediaEventListener.EventDispatcher listener) {
    }
}
