/*
 * Contract for a video platform backend: load an ad for a position, reporting through the
 * listener, then show it.
 */
package com.elvatix.adunion.rewardvideo;

import android.app.Activity;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuVideoAdListener;

public interface VideoPlatformAdapter {
    void load(Activity activity, AdPosition adPosition, OnAuVideoAdListener listener);
    void show(Activity activity,AdPosition adPosition);
}
