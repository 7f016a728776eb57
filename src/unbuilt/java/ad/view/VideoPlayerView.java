/*
 * Playback, volume, listener and release controls for a video player that exposes its view.
 */
package ad.view;

public interface VideoPlayerView {
    void pause();

    void release();

    void setListener(BannerAd video);

    void setMuted(boolean muted);

    void setVolume(int volume);

    void start();

    void stop();

    PlayerView getView();
}
