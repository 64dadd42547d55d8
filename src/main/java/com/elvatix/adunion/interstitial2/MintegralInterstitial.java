/*
 * Wraps MTGInterstitialVideoHandler. load builds a fresh handler for the position with a
 * MintegralAdListener, clears finished so load results reach the caller, starts loading and
 * reports the request. show posts a ShowVideoTask whenever a handler exists, without checking
 * whether the video has loaded. destroy does nothing.
 */
package com.elvatix.adunion.interstitial2;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.listener.OnAuInterstitialAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.UiThread;

public class MintegralInterstitial extends BaseInterstitial {
    MTGInterstitialVideoHandler videoHandler;

    @Override
    public void show() {
        if (ClassUtils.isMissing("com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler")) {
            dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial",
                    AdErrorFactory.create("com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler")));
            return;
        }
        // Only a null handler counts as not ready; that means load was never called or stopped at
        // the class check.
        if (videoHandler != null) {
            UiThread.post(new ShowVideoTask(this));
        } else {
            dispatcher.onInterstitialLoadFailed(
                    AdErrorFactory.create("Interstitial", "AD not ready now!"));
        }
    }

    @Override
    public void load(
            Activity activity, AdPosition position, OnAuInterstitialAdListener listener) {
        // Set before the class check so that failure reaches the caller through the dispatcher.
        dispatcher.setListener(listener);
        dispatcher.setPosition(position);
        if (ClassUtils.isMissing("com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler")) {
            dispatcher.onInterstitialLoadFailed(AdErrorFactory.create("Interstitial",
                    AdErrorFactory.create("com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler")));
            return;
        }
        // Reset here because a previous close's reload sets it to true; without this reset, the
        // new load's result would be ignored.
        this.finished.set(false);
        videoHandler = new MTGInterstitialVideoHandler(
                activity, position.placementId, position.positionId);
        videoHandler.setInterstitialVideoListener(new MintegralAdListener(this, position));
        videoHandler.load();
        StatReporter.report(position, AdInfoKeys.INTERSTITIAL);
    }

    @Override
    public void destroy() {

    }
}
