/*
 * Adapts the Kuaishou rewarded-video SDK to BaseVideoPlatform for landscape playback, using the
 * same flow as KuaiShouVideo with its own V2 tasks and listeners. preload checks its inputs,
 * stores the listener, sets status 1 and posts a KuaiShouVideoV2LoadTask. That task requests an ad
 * whose listener caches the first result in curVideo. show posts a KuaiShouVideoV2ShowTask that
 * attaches the interaction listener and plays the ad. The tasks and the inner listeners share this
 * object's package-private fields.
 */
package com.valretix.room_kuaishou.platform.video;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;

import java.util.List;

/**
 * 快手激励视频（横屏）
 *
 */
@IChannel(key = "Kuaishou_V2", type = "Video")
public class KuaiShouVideoV2 extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_KuaiShouVideo";

    // 外层传入的广告位id，用于上报和回调
    String mOurBlockId = "";
    // 广告平台对象
    IAdRequestManager adRequestManager;
    // 激励视频广告
    KsRewardVideoAd curVideo;
    // 视频事件回调
    VideoEventListener mVideoEventListener;
    //是否给了奖励
    private boolean isReward = false;

    /**
     * Written by this class and by both V2 tasks. It is 1 after preload's checks pass, 2 when an
     * ad is cached, 3 when playback starts and 4 on every failure path. It starts at 0.
     */
    int mStatusCode = 0;

    /**
     * Returns the same name as KuaiShouVideo, while the channel key and the onVideoStarted
     * argument use Kuaishou_V2.
     */
    @Override
    public String getPlatformName() {
        return "Kuaishou";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    /**
     * True on API level 16 (JELLY_BEAN) and above.
     */
    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * The checks run in order (blockId, appKey, activity), and the first failure sets status 4,
     * reports and returns without posting a task. Empty ids fail as CONFIG_ERROR and a null
     * activity fails as INVALID_ARGUMENT. The listener is stored first, so it receives these
     * failures and later SDK callbacks.
     */
    @Override
    public void preload(Activity activity, String appId, String blockId, String extra, VideoEventListener listener) {
        LogUtil.i(TAG, "Kuaishou preload : [appKey=" + appId + ",blockId=" + blockId + ",level=" + platformPriceLevel+"]");
        mVideoEventListener = listener;
        // 检查blockId
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
            return;
        }
        // 检查appKey
        if (TextUtils.isEmpty(appId)) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, message);
            return;
        }

        // 检查activity
        if (activity == null) {
            mStatusCode = 4;
            String message = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, message);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, message);
            return;
        }

        mStatusCode = 1;
        reportEvent("03");
        // The load happens later on the UI thread, so the result arrives only through
        // KuaiShouVideoV2RewardVideoAdListener.
        activity.runOnUiThread(new KuaiShouVideoV2LoadTask(this,activity,appId,blockId));
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    /**
     * mOurBlockId is set only here, so every later report and callback carries this blockId, and
     * callbacks before the first show pass its initial value.
     */
    @Override
    public void show(Activity activity, String extra, String blockId) {
        LogUtil.i(TAG, "KuaiShouVideo show-->" + blockId);
        this.mOurBlockId = blockId;
        activity.runOnUiThread(new KuaiShouVideoV2ShowTask(this,activity));
    }


    /**
     * The DSP id appends the inherited platformPriceLevel when it is positive: level 2 gives
     * Kuaishou2, while 0 gives Kuaishou. The block id is added only when mOurBlockId is non-empty.
     */
    final void reportEvent(String evtCode) {
        String priceLevel =platformPriceLevel>0? "Kuaishou" +platformPriceLevel: "Kuaishou";
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(evtCode).setDspId(priceLevel).setDspVersion("2.6.8");
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    /**
     * A non-static inner class, so it writes curVideo and mStatusCode of the owning instance.
     */
    class KuaiShouVideoV2RewardVideoAdListener implements IAdRequestManager.RewardVideoAdListener{
        /**
         * 请求出错
         */
        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "onError:" + code + " " + msg);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + code + "   message:" + msg);
            }
        }
        /**
         * 缓存视频成功
         */
        @Override
        public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
            // A null or empty list fails the load with INTERNAL_ERROR and status 4.
            if (list != null && list.size() > 0) {
                // Only the first ad is kept, and a later successful load replaces it.
                curVideo = list.get(0);
                // onReady
                LogUtil.d(TAG, "onRewardVideoCached");
                reportEvent("04");
                mStatusCode = 2;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoaded(mOurBlockId);
                }
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                mStatusCode = 4;
                if (mVideoEventListener != null) {
                    mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            }
        }
    }

    /**
     * The V2 show task attaches this before playback, so its events update this instance.
     */
    class KuaiShouVideoV2RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener{
        /**
         * 被点击
         */
        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        /**
         * 播放页关闭的时候
         */
        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            //针对关视频结束和关闭广告同一个事件的情况下给予区分
            if (isReward){
                reportEvent("08");
            }
            reportEvent("07");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            // Reset so the next show starts unrewarded.
            isReward = false;
        }

        /**
         * 是否给了用户奖励
         */
        @Override
        public void onRewardVerify() {
            // Only records the reward; the reporting waits for onPageDismiss.
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }


        @Override
        public void onVideoPlayEnd() {
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                // A play failure passes 2 to onUnlockPlatform, while a playback start passes 1.
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow");
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, "Kuaishou_V2");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }
    }
}
