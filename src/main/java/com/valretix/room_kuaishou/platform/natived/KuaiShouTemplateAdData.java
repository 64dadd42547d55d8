/*
 * The host calls render and places getExpressNativeAdView in its layout. Each render sends at most
 * one AdEvent, chosen by whether the activity is still alive and whether the view is still held.
 * setNativeAdInteractionListener hands the callback and the KsFeedAd to the owning
 * KuaiShouTemplateAd, which does the binding.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.export.i.KsFeedAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;

import java.lang.ref.WeakReference;

/**
 * Wraps one KsFeedAd together with the view the SDK built for it at load time. Interaction wiring
 * goes through the owning KuaiShouTemplateAd.
 */
public class KuaiShouTemplateAdData implements ExpressNativeAdData {

    private static final String TAG = "ValretixAds_KuaiShouTemplateAdData";
    /**
     * Owning platform, used only to register interaction callbacks; it may be null.
     */
    private KuaiShouTemplateAd nativeAd;
    /**
     * Passed back to the owner on registration so the callback is bound to this exact ad.
     */
    private KsFeedAd ksFeedAd;
    /**
     * Held strongly until destroy, unlike the activity.
     */
    private View mediaView;
    private AdEventListener eventListener;
    /**
     * The activity is held weakly so this item doesn't keep it alive. render checks it before
     * anything else.
     */
    private WeakReference<Activity> mActivity;
    /**
     * Set on the first type-3 event and never reset, not even by destroy.
     */
    private boolean callSdkShow = false;

    KuaiShouTemplateAdData(Activity activity, KuaiShouTemplateAd nativeData, KsFeedAd ksFeedAd,
                            View view, AdEventListener adEventListener) {
        nativeAd = nativeData;

        this.ksFeedAd = ksFeedAd;
        mediaView = view;
        eventListener = adEventListener;
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void destroy() {
        // Only the view reference is dropped. After this, render reports a -1 error and
        // getExpressNativeAdView returns null.
        if (mediaView != null) {
            mediaView = null;
        }

    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public View getExpressNativeAdView() {
        return mediaView;
    }

    @Override
    public void render() {
        // Checked first, so a destroyed activity gives type 2 with error 6000 even while the view
        // is still held.
        if (mActivity == null || mActivity.get() == null) {
            LogUtil.w(TAG, "Load ads failed, the activity is destroy");
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(
                        6000,
                        "activity have been distroy")));
            }
        } else if (mediaView != null) {
            // Event type 3 is sent at most once per instance, on the first render that has both a
            // live activity and a view.
            if (!callSdkShow) {
                callSdkShow = true;
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(3));
                }
            }

        } else if (eventListener != null) {
            // Reached when the activity is alive but no view is held, for example after destroy or
            // when the constructor got null; the event carries this item.
            eventListener.onEvent(new AdEvent(-1, this,
                    new AdError(-1, "Unknown error!")));
        }
    }


    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
        // With no owning platform, no listener is registered and the callback is never called.
        if (null != nativeAd) {
            nativeAd.registerInteractionListener(ksFeedAd, callback);
        }
    }
}
