/*
 * Read-only view of a player's state, giving duration, position and flags such as ready, playing,
 * paused and muted. Its nested StateListener has callbacks that receive that state along with each
 * event.
 */
package app.config;

import com.bykv.vk.openvk.rk.rk.rk.aAs.c_2;

public interface MediaState {

    int getDuration();
    int getPlayPosition();
    boolean isReady();
    boolean isPlaying();
    boolean isPaused();
    boolean isCompleted();
    boolean isPrepared();
    boolean isMuted();

    /**
     * Each callback receives the MediaState it concerns as its first argument, so a single
     * listener can serve several sources and query their current state.
     */
    interface StateListener {
        void onPrepared(MediaState state);

        void onPlay(MediaState state);

        void onPause(MediaState state);

        void onStop(MediaState state);

        void onSeek(MediaState state, int from);

        void onBuffer(MediaState state, int start, int end);

        void onProgress(MediaState state, int time);

        void onComplete(MediaState state);

        void onError(MediaState state, int errorCode, int errorExtra, int extra);

        void onEvent(MediaState state, c_2 event);

        void onMute(MediaState state, boolean silent);

        void onTime(MediaState state, long time);

        void onRange(MediaState state, long remain, long duration);
    }
}
