/*
 * preload checks the app key, block id and activity, sets status 1 and posts ToutiaoInitTask to
 * the UI thread. loadAd then requests an interaction ad for mBlockId with a ToutiaoAdLoadListener.
 * show displays mTTInteractionAd only at status 2. reportEvent sends each event under a dsp id
 * built from the price level.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Pangle interaction (interstitial) ad. statusCode: 1 loading, 2 ready, 3 shown, 4 failed.
 */
@IChannel(key = "Toutiao", type = "Interstitial")
public class ToutiaoInterstitial extends BaseInsertPlatform {

    static final String TAG = "ValretixAds_ToutiaoInterstitial";
    TTAdManager mTTAdManager;
    TTAdNative mTTAdNative;
    /**
     * show refuses to run while this is null.
     */
    TTInteractionAd mTTInteractionAd;
    InterstitialAdEventListener mListener;
    String mOurBlockId = "";
    String mBlockId;
    int statusCode = 0;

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
        LogUtil.i(TAG, "preload Toutiao : [appKey=" + appKey + ",blockId=" + blockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            // A failed check leaves status 4 and posts no init task.
            statusCode = 4;
            return;
        }
        mBlockId = blockId;
        statusCode = 1;
        // The init task receives the activity itself, not its application context.
        activity.runOnUiThread(new ToutiaoInitTask(this, activity, appKey));
    }

    void loadAd() {
        // Event 03 is reported before the request, so it is sent even if loading fails.
        reportEvent("03");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 600)
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new ToutiaoAdLoadListener(this));
    }

    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        mOurBlockId = ourBlockId;
        // Any failed check, including a null activity, sets status 4, so an ad that was ready
        // can't be shown afterwards.
        if (statusCode != 2 || mTTInteractionAd == null || activity == null) {
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Toutiao interstitial is not ready");
            }
            return;
        }
        reportEvent("14");
        mTTInteractionAd.showInteractionAd(activity);
    }

    void reportEvent(String event) {
        // With platformPriceLevel 3 the dsp id is "Toutiao3"; at 0 or below it is plain "Toutiao".
        String dspId = platformPriceLevel > 0 ? "Toutiao" + platformPriceLevel : "Toutiao";
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(event)
                .setDspId(dspId).setDspVersion("3.0.0.4").setBlockId(mOurBlockId));
    }
}
