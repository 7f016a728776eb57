/*
 * Defines how playback obtains DRM sessions and reservations for a track format. It also supplies
 * a built-in manager that opens no real session. prepare, release and acquireReservation default
 * to no-ops, so an implementer must supply only the looper, crypto type and session methods.
 */
package app.dispatch;

import android.os.Looper;

import media.TrackFormat;

import playback.PlayerInfo;

public interface DrmSessionManager {

    DrmSessionManager DEFAULT_MANAGER =
            new DrmSessionManager() {
                @Override
                public void setPlaybackLooper(Looper playbackLooper, PlayerInfo playerId) {
                }

                @Override
                public int getCryptoType(TrackFormat format) {
                    // A format carrying drmData reports crypto type 1; otherwise the type is 0.
                    return format.drmData != null ? 1 : 0;
                }

                @Override
                public DrmSessionHandle acquireSession(
                        MediaEventListener.EventDispatcher eventDispatcher, TrackFormat format) {
                    // Unprotected formats get no session. Protected ones get a session that has
                    // already failed, with error code 6001.
                    if (format.drmData == null) {
                        return null;
                    }
                    return new FailedSession(
                            new DrmSessionHandle.SessionError(
                                    new TextUtils2(), 6001));
                }
            };

    default void prepare() {
    }

    void setPlaybackLooper(Looper playbackLooper, PlayerInfo playerId);

    int getCryptoType(TrackFormat format);

    DrmSessionHandle acquireSession(MediaEventListener.EventDispatcher eventDispatcher,
                       TrackFormat format);

    default Reservation acquireReservation(
            MediaEventListener.EventDispatcher eventDispatcher, TrackFormat format) {
        // Defaults to the shared reservation, whose release does nothing.
        return Reservation.EMPTY;
    }

    default void release() {
    }

    interface Reservation {

        CombinedCallbacks EMPTY = new CombinedCallbacks();

        void release();
    }
}
