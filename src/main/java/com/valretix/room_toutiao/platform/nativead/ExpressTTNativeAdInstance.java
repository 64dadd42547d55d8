/*
 * Wraps one SDK express ad as an ExpressNativeAdData. For a non-null ad the constructor attaches
 * an interaction listener, a video listener only for image mode 5, a dislike callback only when
 * the adapter has an activity, and a download listener only for interaction type 4; those
 * listeners read back this instance's nativeExpressAd and interactCallback. Callers set the
 * interact callback, take the view, call render and finally destroy.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;

class ExpressTTNativeAdInstance implements ExpressNativeAdData {

    private final String logTag = "ValretixAds_ExpressTTNativeAdInstance";
    private ExpressTTNativeAdAdapter adapter;
    TTNativeExpressAd nativeExpressAd;
    private AdEventListener eventListener;
    /**
     * Guards render so the SDK render call and event 3 happen at most once per instance.
     */
    private boolean rendered = false;

    /**
     * Written through setNativeAdInteractionListener and read by runnables posted to the main
     * thread; volatile makes a write visible to those reads.
     */
    volatile MGExpressAd.ExpressAdInteractCallback interactCallback;

    ExpressTTNativeAdInstance(@NonNull ExpressTTNativeAdAdapter adapter, TTNativeExpressAd nativeExpressAd, AdEventListener eventListener) {
        this.adapter = adapter;
        this.nativeExpressAd = nativeExpressAd;
        this.eventListener = eventListener;
        if (nativeExpressAd != null) {
            nativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, eventListener));
            // image mode 5: video ad
            if (nativeExpressAd.getImageMode() == 5) {
                nativeExpressAd.setVideoAdListener(new ExpressVideoListener(this));
            }
            // Without an activity no dislike callback is registered, so DislikeCallback never runs
            // for this ad.
            Activity activity = adapter.getActivity();
            if (activity != null) {
                nativeExpressAd.setDislikeCallback(activity, new DislikeCallback(this, eventListener));
            }
            
            // interaction type 4: app download
            if (nativeExpressAd.getInteractionType() == 4) {
                nativeExpressAd.setDownloadListener(new AppDownloadListener(this));
            }
        }
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback interactCallback) {
        this.interactCallback = interactCallback;
    }

    @Override
    public int getAdPatternType() {
        // -1 marks a missing ad; otherwise the SDK image mode is returned as is.
        return nativeExpressAd != null ? nativeExpressAd.getImageMode() : -1;
    }

    @Override
    public View getExpressNativeAdView() {
        View view = null;
        if (nativeExpressAd != null) {
            view = nativeExpressAd.getExpressAdView();
            // Detaching from any previous parent lets the caller add the view to a new container,
            // since Android refuses to add a view that already has a parent.
            if (view != null && view.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                viewGroup.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void render() {
        if (nativeExpressAd != null) {
            // A second call is ignored, whatever the outcome of the first render.
            if (!rendered) {
                rendered = true;
                nativeExpressAd.render();
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(3));
                }
            }
        } else {
            // With no ad, failure 1003 is reported on the main thread; rendered stays false, so
            // every such call reports again.
            MainThreadScheduler.post(new NullAdRunnable(this));
        }
    }

    @Override
    public void destroy() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

}
