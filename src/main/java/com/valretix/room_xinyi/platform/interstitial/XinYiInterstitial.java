/*
 * Adapts the XinYi SDK to the platform's interstitial contract. preload checks its input, stores
 * the ids and listener, sets statusCode to 1 and posts InterstitialLoadRunnable. show posts
 * InterstitialShowRunnable. SDK callbacks come back through InterstitialProxyListener, which
 * updates statusCode, sends reports and forwards to the caller's listener. The runnables and the
 * listener all share these package-private fields.
 */
package com.valretix.room_xinyi.platform.interstitial;

import android.app.Activity;
import android.content.Context;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.xy.sdk.c;
import com.xy.sdk.q;

/**
 * @description XinYiInterstitial
 */
@IChannel(key = "XinYi",type = "Interstitial")
public class XinYiInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_XinYiInterstitial";

    private Context mContext;
    /**
     * Starts at 0 and becomes 1 on preload, 2 on load, 3 on render, close or d(), and 4 on any
     * failure. getStatusCode returns it whatever block id is passed.
     */
    int statusCode = 0;

    InterstitialProxyListener mProxyListener;
    InterstitialAdEventListener mListener;

    private String mOurBlockId = "";
    private String mBlockId = "";
    c mInsert;

    /**
     * Each report carries the fixed dsp id and version plus mOurBlockId, so it follows whichever
     * id preload or show stored last.
     */
    final void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType).setDspId("XinYi")
                .setDspVersion("2.2.0").setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void preload(Activity activity, String sectionId, String id, String ver, String ourBlockId, InterstitialAdEventListener interstitialAdEventListener) {
        LogUtil.d(TAG, "preload XinYiInterstitial : " +
                        "[appKey=" + sectionId + ""
                        + ",blockId=" + id + ""
                        + ",ourBlockId=" + ourBlockId + "]"
        );
        mListener = interstitialAdEventListener;
        mOurBlockId = ourBlockId;
        // Through ||, evaluation stops at the first check that returns true, and preload then
        // returns. By that point only mListener and mOurBlockId have been changed.
        boolean interrupt = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 3, id)
                || isActivityNull(mListener, mOurBlockId, activity);
        if (interrupt) {
            return;
        }
        mListener = interstitialAdEventListener;
        mContext = activity.getApplicationContext();
        mBlockId = id;

        reportEvent("03");
        // Set before the load is posted, so a status query right after preload reads 1 until a
        // callback changes it.
        statusCode = 1;

        activity.runOnUiThread(new InterstitialLoadRunnable(this, activity, id));
    }

    @Override
    public void show(Activity activity, String appId, String ourId) {
        LogUtil.d(TAG, "show :" + ourId);
        checkStringEmpty(mListener, mOurBlockId, 2, ourId);
        // From here on, every report and listener callback uses this id instead of the one preload
        // stored.
        mOurBlockId = ourId;

        activity.runOnUiThread(new InterstitialShowRunnable(this, ourId));

    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    class InterstitialProxyListener implements q {

        @Override
        public void onLoaded() {
            // statusCode becomes 2 before the report and onCacheReady, so a caller that checks
            // status inside that callback reads 2.
            statusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void c() {
            LogUtil.d(TAG, "Interstitial ad  render.");
            // Render and close both leave statusCode at 3, so a closed ad reads the same as one on
            // screen.
            statusCode = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, "XinYi");
            }
        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "interstitial ad  click.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "interstitial ad close.");
            reportEvent("07");
            statusCode = 3;
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        /**
         * 插屏packet展示失败
         */
        @Override
        public void a() {
            // All three failure callbacks set 4. Only the exception path reports INTERNAL_ERROR;
            // the other two report SHOW_ERROR.
            LogUtil.d(TAG, "onImpressionFailed: ");
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "unknown error on show");
            }
        }

        /**
         * packet展示失败 反馈展示失败
         */
        @Override
        public void a(int errorCode, String errorMessage) {
            LogUtil.d(TAG, "#onError Failed to show interstitial ad, errorCode=" + errorCode + " errorMessage=" + errorMessage);
            statusCode = 4;
            if (mListener != null) {
                // Code and text are joined with " -- ", so 3 and "timeout" become "3 -- timeout".
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, errorCode+" -- " + errorMessage);
            }

        }

        /**
         * 其他部分错误
         */
        @Override
        public void a(Exception e) {
            LogUtil.d(TAG, "#onError Failed to load interstitial ad, errorMessage=" + e.getMessage());
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, e.getMessage());
            }
        }

        @Override
        public void b() {

        }

        @Override
        public void d() {
            // d() only sets statusCode to 3; it sends no report and makes no listener call.
            statusCode = 3;
        }

        @Override
        public void e() {

        }
    }
}
