package cn.m4399.support.videoplay;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Hands the surface of a SurfaceView to a player, now if it exists or once it is created.
 */
public class SurfaceViewDisplay implements SurfaceHolder.Callback {
    private final SurfaceView view;
    private MediaPlayer player;

    public SurfaceViewDisplay(SurfaceView view) {
        this.view = view;
    }

    void attach(MediaPlayer player) {
        this.player = player;
        SurfaceHolder holder = view.getHolder();
        holder.addCallback(this);
        Surface surface = holder.getSurface();
        if (surface != null && surface.isValid()) {
            player.setDisplay(holder);
        }
    }

    void detach() {
        view.getHolder().removeCallback(this);
        player = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
