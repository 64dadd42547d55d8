package cn.m4399.support.videoplay;

import android.media.MediaPlayer;

/**
 * A MediaPlayer that prepares asynchronously and reports to one MPlayerListener: ready when it
 * starts playing, stopped when paused, progress when the video completes. A player prepared
 * before it has a listener (preloaded) starts at the next prepare() or start().
 */
public class VideoPlayer implements MPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final MediaPlayer player = new MediaPlayer();
    private SurfaceViewDisplay display;
    private MPlayerListener listener;
    private MediaPlayer.OnErrorListener errorListener;
    private boolean preparing;
    private boolean prepared;
    /**
     * Set by pause(), so a preparation that ends while paused does not start playing.
     */
    private boolean held;

    public VideoPlayer() {
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public void setDataSource(String url) throws MPlayerException {
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            throw new MPlayerException(e);
        }
    }

    public void prepare(String url) throws MPlayerException {
        setDataSource(url);
        prepare();
    }

    public void prepare() throws MPlayerException {
        if (prepared) {
            start();
            return;
        }
        if (preparing) {
            return;
        }
        try {
            player.prepareAsync();
            preparing = true;
        } catch (Exception e) {
            throw new MPlayerException(e);
        }
    }

    public void setDisplay(SurfaceViewDisplay display) {
        if (this.display != null) {
            this.display.detach();
        }
        this.display = display;
        display.attach(player);
    }

    public void setPlayerListener(MPlayerListener listener) {
        this.listener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * Starts or resumes playback; before preparation ends it only lifts a pause.
     */
    public void start() {
        held = false;
        if (prepared && listener != null && !player.isPlaying()) {
            player.start();
            listener.onVideoReady(this);
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        held = true;
        if (isPlaying()) {
            player.pause();
            if (listener != null) {
                listener.onVideoStopped(this);
            }
        }
    }

    public void release() {
        prepared = false;
        preparing = false;
        if (display != null) {
            display.detach();
        }
        player.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        prepared = true;
        if (!held) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onVideoProgress(this);
        }
    }

    /**
     * A player in error is no longer prepared, so the completion that MediaPlayer reports after an
     * unhandled error does not count as the end of the video.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        preparing = false;
        return errorListener != null && errorListener.onError(mp, what, extra);
    }
}
