/*
 * Intercepts volume key presses on the video surface and steps the music stream up or down one
 * notch, showing the system volume panel. It consumes the key so the default volume handling does
 * not also run.
 */
package cn.m4399.ad.control.ui;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

class VolumeKeyListener implements View.OnKeyListener {
    final RewardedVideoFragment.VolumeController volumeController;

    VolumeKeyListener(RewardedVideoFragment.VolumeController volumeController) {
        this.volumeController = volumeController;
    }

    @Override
    public boolean onKey(View view, int key, KeyEvent keyEvent) {
        // Only key-down is handled. Key-up events and all other keys return false and pass on to
        // normal handling, so one press changes the volume once.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (key == KeyEvent.KEYCODE_VOLUME_UP) {
                volumeController.audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }

            if (key == KeyEvent.KEYCODE_VOLUME_DOWN) {
                volumeController.audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            }
        }
        return false;
    }

}
