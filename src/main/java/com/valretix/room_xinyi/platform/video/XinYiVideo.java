/*
 * Adapts the video ad SDK to BaseVideoPlatform under channel key XinYi, type Video. preload checks
 * its arguments, sets status 1, reports 03 and posts VideoLoadTask; show records the block id and
 * posts VideoShowTask. VideoProxyListener receives the SDK's load and playback callbacks, moves
 * mStatusCode and forwards them to the VideoEventListener. isReward records whether h() fired
 * before the close.
 */
package com.valretix.room_xinyi.platform.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.xy.sdk.F;
import com.xy.sdk.c;
import com.xy.sdk.q;
import com.xy.sdk.t;

@IChannel(key = "XinYi", type = "Video")
public class XinYiVideo extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_XinYiVideo";
    /**
     * These fields are package-private so VideoLoadTask and VideoShowTask can assign or read them.
     */
    c mVideo;

    VideoProxyListener mProxyListener;
    VideoEventListener mVideoEventListener;
    private Context appContext;
    int mStatusCode = 0;
    /**
     * Starts empty and is set only in show(), so preload-time callbacks and reports use an empty
     * id or the one left by the previous show().
     */
    private String mOurBlockId = "";
    private String appName;
    private boolean isReward = false;


    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public String getPlatformName() {
        return "XinYi";
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Activity activity, String appKey, String pid, String appId, VideoEventListener listener) {
        LogUtil.i(TAG, "XinYiVideo preload : [appKey=" + appKey + ",blockId=" + pid + ",level=" + platformPriceLevel + "]");
        mVideoEventListener = listener;
        // Status 4 is set before each failure callback. A missing pid maps to CONFIG_ERROR and a
        // null activity to INVALID_ARGUMENT.
        if (TextUtils.isEmpty(pid)) {
            mStatusCode = 4;
            String error = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, error);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, error);
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            String error = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, error);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, error);
            return;
        }

        mVideoEventListener = listener;
        appContext = activity.getApplicationContext();
        // Looked up once per instance; later preloads reuse the cached name.
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(appContext);
        }
        // Status 1 lasts until a listener callback replaces it.
        mStatusCode = 1;
        reportEvent("03");
        activity.runOnUiThread(new VideoLoadTask(this, activity, pid));

    }

    @Override
    public void show(Activity activity, String appId, String pid) {
        LogUtil.i(TAG, "XinYiVideo show-->" + pid);
        mOurBlockId = pid;
        activity.runOnUiThread(new VideoShowTask(this, pid));
    }


    /**
     * One object serves both SDK listener interfaces, so every callback shares the outer status,
     * block id and isReward.
     */
    class VideoProxyListener implements q, F {

        @Override
        public void onLoaded() {
            LogUtil.d(TAG, "load ad success");
            mStatusCode = 2;
            reportEvent("04");
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoaded(mOurBlockId);
            }

        }

        /**
         * Load failures that carry an exception become INTERNAL_ERROR with the exception's
         * message.
         */
        @Override
        public void a(Exception e) {
            LogUtil.d(TAG, "#onError Failed to load video ad, errorMessage=" + e.getMessage());
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, e.getMessage());
            }
        }

        /**
         * This coded error is forwarded as a play failure plus onUnlockPlatform(2), the same pair
         * onVideoError sends. The code and message reach only the log.
         */
        @Override
        public void a(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "onImpressionReceivedError: " + errorCode + " " + errorMessage);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }

        }

        @Override
        public void a(t.a_2 adInfo) {
            LogUtil.d(TAG, "load video ad success");
        }

        @Override
        public void a(double value1, double value2) {

        }

        @Override
        public void a(double value, boolean flag) {

        }

        /**
         * Sets status 3, reports 05 and sends onUnlockPlatform(1), where the error paths send 2.
         */
        @Override
        public void onVideoStart() {
            LogUtil.i(TAG, "onVideoStart");
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, "XinYi");
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void f() {
            LogUtil.d(TAG, "onVideoPlay: ");
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void a() {

        }

        @Override
        public void b() {

        }

        @Override
        public void c() {

        }

        @Override
        public void d() {

        }

        @Override
        public void e() {

        }

        @Override
        public void g() {
            LogUtil.d(TAG, "onVideoBreak: ");
        }

        /**
         * Only h() sets isReward, so a close counts as rewarded only if h() ran first.
         */
        @Override
        public void h() {
            LogUtil.i(TAG, "onVideoEnd");
            isReward = true;
        }

        @Override
        public void onClicked() {
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        /**
         * Reports 07 always and 08 only when isReward is set. It then passes the flag to
         * onVideoFinished and clears it so the next play starts unrewarded; the status stays 3.
         */
        @Override
        public void onClosed() {
            reportEvent("07");
            if (isReward) {
                reportEvent("08");
            }
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            isReward = false;

        }

        @Override
        public void onVideoError() {
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }
    }

    /**
     * The block id is added only when non-empty, so events sent before the first show() carry
     * none.
     */
    final void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().
                setEventType(eventType).
                setDspId("XinYi").
                setDspVersion("2.2.0");

        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }
}
