/*
 * Forwards platform DRM events to the session manager's handler: each onEvent posts a message
 * whose what field is the event code and whose obj field is the session id.
 */
package app.dispatch;

import android.media.MediaDrm;
import android.os.Handler;

public final class DrmEventListener implements MediaDrm.OnEventListener {
    public final DrmHost drm;
    public final DrmSessionManager2.SessionEventListener session;

    public DrmEventListener(DrmHost drm, DrmSessionManager2.SessionEventListener sessionEventListener) {
        this.drm = drm;
        this.session = sessionEventListener;
    }

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] drmSessionId, int event, int extra, byte[] data) {
        DrmSessionManager2.SessionEventListener sessionEventListener = this.session;
        Handler handler = sessionEventListener.owner.handler;
        // getClass() throws NullPointerException when the owner's handler is null, before any
        // message is obtained.
        handler.getClass();
        // Only the event code and the session id reach the handler; extra and data stay behind.
        handler.obtainMessage(event, drmSessionId).sendToTarget();
    }
}
