/*
 * Adapts the splash ad SDK to BaseSplashPlatform under channel key XinYi, type Splash. preload
 * checks its arguments, stores the listener and block id, reports event 03 and posts
 * SplashLoadTask to the UI thread. That task builds mSplash and wires in SplashProxyListener,
 * whose SDK callbacks move mStatusCode and forward to the SplashAdListener. show calls d() on
 * mSplash only once the status is 2. mStatusCode is the single piece of state, read by
 * getStatusCode whatever block id is passed.
 */
package com.valretix.room_xinyi.platform.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.xy.sdk.c;
import com.xy.sdk.q;

@IChannel(key = "XinYi", type = "Splash")
public class XinYiSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_XinYiSplash";
    // 广告展示控件
    c mSplash;
    // 状态码
    private int mStatusCode = 0;
    // 广告回调
    private SplashAdListener mSplashAdListener;
    // 内部广告id
    private String mOurBlockId;

    SplashProxyListener mProxyListener;

    @Override
    public boolean isSupported() {
        return super.isSupported();
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void preload(Activity activity, String appKey, String appId, String pid, String ourBlockId, SplashAdListener listener) {

        LogUtil.i(TAG, "XinYiSplash preload: [appKey=" + appKey + ",blockId=" + pid + "]");

        // Stored before any check because callbackFailed only calls back when this field is
        // non-null.
        mSplashAdListener = listener;

        // Each failed check goes through callbackFailed with code 10002, which sets status 4, and
        // returns before mOurBlockId is assigned or any load task is posted.
        if (TextUtils.isEmpty(pid)) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "appKey is empty");
            return;
        }
        if (activity == null) {
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "activity is null");
            return;
        }
        if (TextUtils.isEmpty(ourBlockId)) {
            LogUtil.e(TAG, "The param ourBlockId is empty.");
            callbackFailed(mSplashAdListener, ourBlockId, 10002, "The param ourBlockId is error.");
            return;
        }
        // Assigned before reportEvent because reportEvent reads mOurBlockId, so event 03 carries
        // this id.
        mOurBlockId = ourBlockId;
        reportEvent("03");
        // preload returns at once; the load result arrives later through SplashProxyListener.
        activity.runOnUiThread(new SplashLoadTask(this, activity, pid));
    }


    @Override
    public void show(ViewGroup group, String appId, String pid) {
        // Only status 2, which is set by onLoaded, leads to mSplash.d(). Any other status, or a
        // null mSplash, sets status 4 and reports a dismissal with reason 2 rather than a failure.
        LogUtil.i(TAG, "[Status=" + mStatusCode + "] TouTiaoSplash show: " + pid);
        // 2: ready
        if (mStatusCode == 2) {
            // Event 14 is sent before the null check, so it goes out even when this branch ends in
            // a dismissal.
            reportEvent("14");
            if (mSplash != null) {
                mSplash.d();
            } else {
                LogUtil.w(TAG, "#show() method be called, but mStatusCode != " + "STATUS_CODE_READY");
                mStatusCode = 4;
                if (mSplashAdListener != null) {
                    mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
                }
            }
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != " + "STATUS_CODE_READY");
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getStatusCode(String ourBlockId) {
        // One field serves every block id, so a single instance tracks one splash at a time.
        return mStatusCode;
    }

    private void callbackFailed(SplashAdListener listener, String blockId, int errorCode, String errorMsg) {
        mStatusCode = 4;
        if (mSplashAdListener != null) {
            listener.onAdsFailure(blockId, errorCode, errorMsg);
        }
    }

    /**
     * Inner class, so each SDK callback updates this splash's mStatusCode and reads its
     * mOurBlockId and mSplashAdListener directly.
     */
    class SplashProxyListener implements q {

        @Override
        public void onLoaded() {
            Log.d(TAG, "onLoaded" + mOurBlockId);
            // Status 2 is the only value that lets show() display the ad.
            mStatusCode = 2;
            reportEvent("04");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsReady(mOurBlockId);
            }

        }

        /**
         * Failures that carry an exception map to code 1001 with the exception's message, which
         * can be null.
         */
        @Override
        public void a(Exception e) {
            LogUtil.d(TAG, "onFailedToLoad Failed to load splash ad, errorMessage=" + e.getMessage());
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsFailure(mOurBlockId, 1001, e.getMessage());
            }
        }

        @Override
        public void a(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "#onError Failed to show splash ad, errorCode=" + errorCode + " errorMessage=" + errorMessage);
            mStatusCode = 4;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsFailure(mOurBlockId, errorCode, errorMessage);
            }
        }

        @Override
        public void a() {

        }

        @Override
        public void b() {
            LogUtil.d(TAG, "call other app");
        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "Splash ad  click.");
            reportEvent("06");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsClick(mOurBlockId);
            }
        }

        /**
         * Reports 05 and tells the listener the ad is present, but leaves the status unchanged.
         */
        @Override
        public void c() {
            LogUtil.d(TAG, "Splash ad  render.");
            reportEvent("05");
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsPresent(mOurBlockId);
            }
        }

        @Override
        public void e() {

        }

        @Override
        public void d() {
            mStatusCode = 3;
        }

        /**
         * Sets status 3 and passes reason 0, unlike the reason 2 that show() sends when it cannot
         * display.
         */
        @Override
        public void onClosed() {
            LogUtil.d(TAG, "Splash ad close.");
            reportEvent("07");
            mStatusCode = 3;
            if (mSplashAdListener != null) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 0);
            }
        }
    }

    /**
     * mOurBlockId is still null here until a preload has passed validation.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().
                setEventType(eventType).
                setDspId("XinYi").
                setDspVersion("2.2.0").setBlockId(mOurBlockId);

        ReportHelper.getInstance().reportSplash(builder);
    }
}
