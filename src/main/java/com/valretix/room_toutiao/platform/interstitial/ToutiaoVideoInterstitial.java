/*
 * preload checks its inputs, sets mStatus 1 and posts ToutiaoVideoInitTask with the activity, app
 * key and block id. loadAd requests a full-screen video: success stores the ad and sets status 2,
 * and failure sets 4. show, at status 2, posts ToutiaoVideoShowTask to the UI thread instead of
 * showing directly. VideoInteractionListener turns show, click and close into status 3, report
 * events and listener calls.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Pangle full-screen video used as an interstitial. mStatus: 1 loading, 2 ready, 3 shown,
 * 4 failed.
 */
@IChannel(key = "Toutiao-CY", type = "Interstitial")
public class ToutiaoVideoInterstitial extends BaseInsertPlatform {

    static final String TAG = "ValretixAds_ToutiaoVideoInterstitial";
    TTAdManager mTTAdManager;
    TTAdNative mTTAdNative;
    /**
     * Replaced on each successful load; show requires it to be non-null.
     */
    TTFullScreenVideoAd mTTFullScreenVideoAd;
    InterstitialAdEventListener mListener;
    String mOurBlockId = "";
    String mBlockId;
    int mStatus = 0;

    @Override
    public int getStatusCode(String ourBlockId) {
        // The ourBlockId argument is ignored; one instance tracks one ad.
        return mStatus;
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Toutiao-CY : [appKey=" + appKey + ",blockId=" + blockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            mStatus = 4;
            return;
        }
        mBlockId = blockId;
        mStatus = 1;
        // Unlike the other Toutiao interstitials, the block id goes to the init task along with
        // the activity and app key.
        activity.runOnUiThread(new ToutiaoVideoInitTask(this, activity, appKey, blockId));
    }

    /**
     * Uses the blockId parameter, not mBlockId, though preload sets both from the same value.
     */
    void loadAd(Activity activity, String blockId) {
        reportEvent("03");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(blockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failure sets status 4 and reports INTERNAL_ERROR with the code and message
                // joined, e.g. "code:5   message:x".
                mStatus = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is stored before status becomes 2, so show never sees status 2 with no ad
                // from this path.
                mTTFullScreenVideoAd = ad;
                mStatus = 2;
                reportEvent("04");
                if (mListener != null) {
                    mListener.onCacheReady(mOurBlockId);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching is only logged; readiness is signalled at load, not at cache.
                LogUtil.d(TAG, "video cached");
            }
        });
    }

    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        mOurBlockId = ourBlockId;
        // Any failed check, including a null activity, sets status 4, so a ready video can't be
        // shown afterwards.
        if (mStatus != 2 || mTTFullScreenVideoAd == null || activity == null) {
            mStatus = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Toutiao-CY video is not ready");
            }
            return;
        }
        // The show task gets mBlockId, not the ourBlockId passed to this call.
        activity.runOnUiThread(new ToutiaoVideoShowTask(this, mBlockId, activity));
    }

    void reportEvent(String event) {
        // With platformPriceLevel 1 the dsp id is "Toutiao-CY1"; at 0 or below it is plain
        // "Toutiao-CY".
        String dspId = platformPriceLevel > 0 ? "Toutiao-CY" + platformPriceLevel : "Toutiao-CY";
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(event)
                .setDspId(dspId).setDspVersion("3.0.0.4").setBlockId(mOurBlockId));
    }

    /** Show, click and close of one display. */
    class VideoInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        /**
         * Fixed when the listener is made, so callbacks report the block id of their own display
         * even if mOurBlockId changes later.
         */
        final String ourBlockId;
        final String blockId;

        VideoInteractionListener(String ourBlockId, String blockId) {
            this.ourBlockId = ourBlockId;
            this.blockId = blockId;
        }

        @Override
        public void onAdShow() {
            // Status 3 makes a repeat show call fail until a new load sets 2.
            mStatus = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(ourBlockId, "Toutiao-CY");
            }
        }

        @Override
        public void onAdVideoBarClick() {
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(ourBlockId);
            }
        }

        @Override
        public void onAdClose() {
            // Close only reports and notifies; mStatus stays 3, so a new preload is needed before
            // another show.
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(ourBlockId);
            }
        }

        @Override
        public void onVideoComplete() {
            // Completion is only logged, with the platform block id.
            LogUtil.d(TAG, "video complete " + blockId);
        }
    }
}
