/*
 * Adapts the QYSdk reward video ad to the BaseVideoPlatform contract under channel key "QYS".
 * preload checks the block id, then the app key, then the activity, and stops at the first empty
 * one with a failure callback. Otherwise it marks loading, reports "03" and posts a LoadTask,
 * which stores the ad in the ad field. show posts a ShowTask that plays that same ad, so a
 * preload's task must have run before show is called. getStatusCode exposes mStatusCode.
 */
package com.valretix.room_qys.platfom.video;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.quys.libs.open.QYRewardVideoAd;

@IChannel(key = "QYS", type = "Video")
public class QYSVideo extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_QYSVideo";
    /**
     * Holds 0 until the first preload, 1 once a load is posted and 4 when a parameter check fails.
     */
    int mStatusCode = 0;
    VideoEventListener mVideoEventListener;
    String mOurBlockId = "";
    /**
     * Cleared on every show call.
     */
    boolean isReward = false;

    /**
     * Written by LoadTask on the UI thread and read by ShowTask; it stays null until the first
     * load task has run.
     */
    QYRewardVideoAd ad;

    @Override
    public String getPlatformName() {
        return "QYS";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String appSecret, VideoEventListener listener) {
        LogUtil.i(TAG, "QYS preload : [appSecret=***,blockId=" + blockId + ",level=" + platformPriceLevel + "]");
        mVideoEventListener = listener;
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errorMsg);
            // preload never receives our block id, so failures name whatever the last show stored,
            // which is "" before any show.
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            // A missing activity is an argument error, while an empty block id or app key counts
            // as a configuration error.
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }
        mStatusCode = 1;
        reportEvent("03");
        // runOnUiThread runs the task at once when the caller is already on the UI thread and
        // queues it otherwise, so the ad may not exist yet when preload returns.
        activity.runOnUiThread(new LoadTask(this, activity, appKey, blockId));
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public void show(Activity activity, String ourAppId, String ourBlockId) {
        isReward = false;
        this.mOurBlockId = ourBlockId;
        activity.runOnUiThread(new ShowTask(this));
    }

    /**
     * Adds a positive price level to the DSP id: level 2 gives "QYS2", while 0 or a negative level
     * leaves "QYS". The block id is attached only when it is non-empty.
     */
    final void reportEvent(String event) {
        String dspName = "QYS";
        if (platformPriceLevel > 0) {
            dspName += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(event).setDspId(dspName).setDspVersion("3.0.0.4");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }
}
