package cn.m4399.ad.model.track;

import android.os.Bundle;

/**
 * Listener for ad events.
 */
public interface AdEventListener {
    /**
     * @param event   Code identifies the specified ad event.
     * @param extras  Extra data related to the ad event.
     */
    void onAdEvent(int event, Bundle extras);

}
