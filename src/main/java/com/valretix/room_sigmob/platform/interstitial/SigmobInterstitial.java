/*
 * Adapts the Sigmob full-screen video ad to the BaseInsertPlatform contract under channel key
 * "Sigmob". preload records the listener and our block id, then runs base-class checks on our
 * block id, app key, block id and activity, and stops if any returns true. Otherwise it reports
 * "03", sets status 1 and posts a FullScreenLoadTask, which builds the request and attaches the
 * inner FullScreenListener. That listener turns SDK callbacks into status changes, reports and
 * calls on the app's listener, all keyed by mOurBlockId. show overwrites that id and posts a
 * FullScreenShowTask.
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
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

@IChannel(key = "Sigmob", type = "Interstitial")
public class SigmobInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_SigmobInterstitial";
    public final String NAME = "Sigmob";
    public final String VERSION = "2.18.3";
    InterstitialAdEventListener mListener;
    /**
     * Sigmob placement id that FullScreenLoadTask reads to build the request; it is set only after
     * every check passes.
     */
    String mBlockId = "";
    /**
     * Passed to every report and app callback. preload and show both overwrite it, so callbacks
     * use whichever value was set last.
     */
    String mOurBlockId = "";
    WindFullScreenVideoAdListener mInteractListener;
    WindFullScreenVideoAd mWindFullScreenVideoAd;
    WindFullScreenAdRequest mAdRequest;
    /**
     * Holds 0 before any preload, 1 once a load is posted, 2 on load success, 3 after close and 4
     * on any failure. getStatusCode returns it whatever block id is asked for.
     */
    int mStatusCode = 0;// 默认

    /**
     * Reports under DSP id "Sigmob" with the VERSION string, and always attaches mOurBlockId, even
     * when it is empty.
     */
    final void reportEvent(String event) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(event).setDspId(NAME).setDspVersion(VERSION).setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String appId, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Sigmob : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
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
        // Status becomes 1 before the task is posted, so getStatusCode reads as loading right
        // after preload, even while the task is still queued.
        mStatusCode = 1;
        activity.runOnUiThread(new FullScreenLoadTask(this, activity, appId, appKey));
    }

    @Override
    public void show(Activity activity, String ourAppId, String ourBlockId) {
        LogUtil.i(TAG, "Sigmob show: " + ourBlockId);
        mOurBlockId = ourBlockId;
        // Only an exception thrown while posting reaches this catch, plus one from the task itself
        // when runOnUiThread runs it immediately because the caller is already on the UI thread. A
        // queued task throws outside this try.
        try {
            activity.runOnUiThread(new FullScreenShowTask(this, ourAppId, activity));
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
     * A non-static inner class, so every callback reads and writes this instance's status,
     * listener and block id. FullScreenLoadTask creates a new one on each load.
     */
    class FullScreenListener implements WindFullScreenVideoAdListener {

        @Override
        public void onFullScreenVideoAdPreLoadSuccess(String s) {
            LogUtil.d(TAG, "SigMob: video ad preload success: " + s);
        }

        /**
         * A preload failure counts as a load failure: status goes to 4 and the message is the SDK
         * string with "TP-Error: " in front.
         */
        @Override
        public void onFullScreenVideoAdPreLoadFail(String s) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + s);
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "TP-Error: " + s);
            }
        }

        @Override
        public void onFullScreenVideoAdLoadError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad load error: " + windAdError.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, windAdError.toString());
            }
        }

        /**
         * Only this callback moves the status to 2 and tells the app the cache is ready; preload
         * success above only logs.
         */
        @Override
        public void onFullScreenVideoAdLoadSuccess(String s) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        /**
         * Reports "05" before announcing the show to the app under the network name "Sigmob".
         */
        @Override
        public void onFullScreenVideoAdPlayStart(String s) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, "Sigmob");
            }
        }

        @Override
        public void onFullScreenVideoAdPlayEnd(String s) {
            LogUtil.d(TAG, "SigMob: video ad play end: " + s);
        }

        /**
         * A play error also sets status 4, so a failed show reads the same as a failed load.
         */
        @Override
        public void onFullScreenVideoAdPlayError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad play error: " + windAdError.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, windAdError.toString());
            }
        }

        @Override
        public void onFullScreenVideoAdClicked(String s) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        /**
         * Status becomes 3 after close and returns to 1 only through another preload. The close
         * report is sent before the app listener runs.
         */
        @Override
        public void onFullScreenVideoAdClosed(String s) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + s);
            mStatusCode = 3;
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }
}
