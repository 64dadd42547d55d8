package cn.m4399.support.videoplay;

public interface MPlayerListener {
    /**
     * Playback started (first start, or a start after a pause).
     */
    void onVideoReady(MPlayer player);

    /**
     * Playback paused.
     */
    void onVideoStopped(MPlayer player);

    /**
     * Playback reached the end of the video.
     */
    void onVideoProgress(MPlayer player);
}
