/*
 * Adapts the Sigmob rewarded video ad to the BaseInsertPlatform interstitial contract under
 * channel key "Sigmob_V2". preload runs base-class checks on our block id, app key, block id and
 * activity. If they pass, it reports "03", sets status 1 and posts a RewardLoadTask, which
 * attaches a RewardedVideoListener and stores mRewardRequest before loading. The listener turns
 * SDK callbacks into status codes, reports and app callbacks keyed by mOurBlockId. show overwrites
 * that id and posts a RewardShowTask. The reward info given on close is only logged.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

@IChannel(key = "Sigmob_V2", type = "Interstitial")
public class SigmobInterstitialV2 extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_SigmobInterstitialV2";
    public final String NAME = "Sigmob";
    public final String VERSION = "2.18.3";
    InterstitialAdEventListener mListener;
    /**
     * Stored on a preload that passes its checks, but loading uses the blockId given to
     * RewardLoadTask rather than this field.
     */
    String mBlockId = "";
    /**
     * Shared by reports and every listener callback; preload and show each overwrite it, so
     * callbacks name the latest value.
     */
    private String mOurBlockId = "";
    /**
     * Holds 0 before any preload, 1 once a load is posted, 2 on load success, 3 after close and 4
     * on any failure.
     */
    int mStatusCode = 0;// 默认
    /**
     * Built by each load for its block id.
     */
    WindRewardAdRequest mRewardRequest;

    @Override
    public boolean isSDKIncluded() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String appId, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Sigmob_V2 : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        // Stored before the checks because they are handed the listener and this id.
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            return;
        }
        mListener = listener;
        mBlockId = blockId;
        reportEvent("03");
        mStatusCode = 1;
        // The block id goes to the task directly, so a later preload changing mBlockId cannot
        // alter a task that is already queued.
        activity.runOnUiThread(new RewardLoadTask(this, activity, appId, appKey, blockId));
    }

    @Override
    public void show(Activity activity, String ourAppId, String ourBlockId) {
        LogUtil.i(TAG, "Sigmob show: " + ourBlockId);
        mOurBlockId = ourBlockId;
        // Catches an exception from posting, and also from the task itself when runOnUiThread runs
        // it immediately on the UI thread; it then sets status 4 and reports SHOW_ERROR for the
        // ourBlockId argument.
        try {
            activity.runOnUiThread(new RewardShowTask(this, activity, ourBlockId));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
            }
        }
    }

    /**
     * The DSP id "Sigmob_V2" keeps these reports separate from those sent under "Sigmob". The
     * block id is always attached, even when empty.
     */
    final void reportEvent(String event) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(event).setDspId(NAME + "_V2").setDspVersion(VERSION).setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    /**
     * A non-static inner class, so its callbacks change this instance's state directly.
     * RewardLoadTask sets a new one on each load.
     */
    class RewardedVideoListener implements WindRewardedVideoAdListener {

        @Override
        public void onVideoAdLoadSuccess(String s) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onVideoAdPreLoadSuccess(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad preload success: " + placementId);
        }

        /**
         * A preload failure is reported as INTERNAL_ERROR with the placement id as the message,
         * because no SDK error object is provided here.
         */
        @Override
        public void onVideoAdPreLoadFail(String placementId) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + placementId);
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, placementId);
            }
        }

        @Override
        public void onVideoAdPlayStart(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, "Sigmob_V2");
            }
        }

        @Override
        public void onVideoAdPlayEnd(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        /**
         * Load errors map to INTERNAL_ERROR with the SDK error text, while play errors below map
         * to SHOW_ERROR; both set status 4.
         */
        @Override
        public void onVideoAdLoadError(WindAdError error, String placementId) {
            LogUtil.w(TAG, "SigMob: video ad load error: " + error.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, error.toString());
            }
        }

        @Override
        public void onVideoAdPlayError(WindAdError error, String placementId) {
            LogUtil.w(TAG, "SigMob: video ad play error: " + error.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, error.toString());
            }
        }

        /**
         * Status becomes 3 and stays there until another preload sets it back to 1. "07" is
         * reported before the app hears of the close.
         */
        @Override
        public void onVideoAdClosed(WindRewardInfo info, String placementId) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + info);
            mStatusCode = 3;
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }

}
