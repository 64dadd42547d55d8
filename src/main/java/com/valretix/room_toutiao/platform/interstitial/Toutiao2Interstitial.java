/*
 * preload validates the app key, block id and activity, keeps the application context and block
 * id, and posts Toutiao2InitTask to the UI thread. loadAd then requests one express interaction ad
 * with a Toutiao2ExpressAdListener. bindAdListener wires the render and interaction callbacks that
 * move statusCode and report events. show goes ahead only at status 2 with an ad held. reportEvent
 * tags every event with the price level and mOurBlockId.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Pangle express interstitial: ready once the loaded ad has rendered. statusCode: 1 loading,
 * 2 ready, 3 shown, 4 failed.
 */
@IChannel(key = "Toutiao_V2", type = "Interstitial")
public class Toutiao2Interstitial extends BaseInsertPlatform {

    static final String TAG = "ValretixAds_Toutiao2Interstitial";
    /**
     * Application context only, so the instance doesn't keep the activity.
     */
    Context mContext;
    TTAdManager mTTAdManager;
    TTAdNative mTTAdNative;
    /**
     * show refuses to run while this is null.
     */
    TTNativeExpressAd mTTInteractionAd;
    InterstitialAdEventListener mListener;
    /**
     * Starts empty; preload and show overwrite it, and reportEvent and the callbacks use the value
     * set last.
     */
    String mOurBlockId = "";
    String mBlockId;
    int statusCode = 0;
    long startTime;

    @Override
    public int getStatusCode(String ourBlockId) {
        // The ourBlockId argument is ignored; one instance tracks one ad.
        return statusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Toutiao_V2 : [appKey=" + appKey + ",blockId=" + blockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        // The || chain stops at the first check that returns true, so later checks don't run.
        if (checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            statusCode = 4;
            return;
        }
        // Read only after isActivityNull passed, so activity is non-null here.
        mContext = activity.getApplicationContext();
        mBlockId = blockId;
        // Set before the init task is posted, so a status query during init sees 1.
        statusCode = 1;
        activity.runOnUiThread(new Toutiao2InitTask(this, appKey, activity));
    }

    void loadAd() {
        // Event 03 is reported before the request is built, so it is sent even if the load later
        // fails.
        reportEvent("03");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBlockId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new Toutiao2ExpressAdListener(this));
    }

    /** Render success makes the ad ready; show, click and dismiss go to the listener. */
    void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                reportEvent("07");
                if (mListener != null) {
                    mListener.onAdClose(mOurBlockId);
                }
            }

            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("06");
                if (mListener != null) {
                    mListener.onAdClick(mOurBlockId);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                // Once status is 3, a second show call fails with SHOW_ERROR because status is no
                // longer 2.
                statusCode = 3;
                reportEvent("05");
                if (mListener != null) {
                    mListener.onAdShow(mOurBlockId, "Toutiao_V2");
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure sets status 4, so show rejects this ad.
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "render failed, code:" + code + " message:" + msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Elapsed time is now minus startTime in milliseconds, e.g. 1500 ms after start
                // logs "rendered in 1500ms".
                LogUtil.d(TAG, "rendered in " + (System.currentTimeMillis() - startTime) + "ms");
                // Status reaches 2 only here, so a loaded ad that hasn't rendered can't be shown.
                statusCode = 2;
                reportEvent("04");
                if (mListener != null) {
                    mListener.onCacheReady(mOurBlockId);
                }
            }
        });
    }

    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        // The block id given to show replaces the one from preload for all later reports and
        // callbacks.
        mOurBlockId = ourBlockId;
        // Any failed check, including a null activity, sets status 4, so an ad that was ready
        // can't be shown later.
        if (statusCode != 2 || mTTInteractionAd == null || activity == null) {
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Toutiao_V2 interstitial is not ready");
            }
            return;
        }
        reportEvent("14");
        mTTInteractionAd.showInteractionExpressAd(activity);
    }

    void reportEvent(String event) {
        // With platformPriceLevel 2 the dsp id is "Toutiao_V22"; at 0 or below it is plain
        // "Toutiao_V2".
        String dspId = platformPriceLevel > 0 ? "Toutiao_V2" + platformPriceLevel : "Toutiao_V2";
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(event)
                .setDspId(dspId).setDspVersion("3.0.0.4").setBlockId(mOurBlockId));
    }
}
