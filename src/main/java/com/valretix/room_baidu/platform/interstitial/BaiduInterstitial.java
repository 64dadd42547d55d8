/*
 * Adapts Baidu's interstitial SDK to the interstitial platform contract. preload checks the app
 * id, the third-party block id and the activity, then runs InterstitialLoadTask on the UI thread;
 * show also runs InterstitialShowTask there. SDK callbacks arrive in the inner
 * InterstitialListener, which reports each event, updates the status code and forwards to the
 * event listener. Failures from show and from the SDK go through callbackFailed.
 */
package com.valretix.room_baidu.platform.interstitial;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

public class BaiduInterstitial extends BaseInsertPlatform {
    static String TAG = "ValretixAds_" + BaiduInterstitial.class.getSimpleName();
    private static String NAME = "Baidu";
    InterstitialAd mInterstitialAd;
    InterstitialAdEventListener mEventListener;
    String mOurBlockId;
    /**
     * Set to 1 when loading starts, 2 when the ad is ready, 3 after it is dismissed and 4 on any
     * failure; getStatusCode ignores its adId argument.
     */
    private int mStatusCode = 0;

    /**
     * Shared failure path for show and SDK errors; it records status 4 before notifying a listener
     * that may be null.
     */
    final void callbackFailed(InterstitialAdEventListener listener, String adId, ValretixAdsError
            error, String errorMsg) {
        mStatusCode = 4;
        if (listener != null) {
            listener.onAdFailed(adId, error, errorMsg);
        }
    }

    @Override
    public int getStatusCode(String adId) {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String appId, String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload " + NAME + " : [appkey = " + appId + "thirdBlockId = " + blockId + "]");
        mEventListener = listener;
        mOurBlockId = ourBlockId;
        // The checks run in order and stop at the first that fails, and any failure leaves status
        // 4 and starts no load.
        if (checkStringEmpty(mEventListener, mOurBlockId, 1, appId)
                || checkStringEmpty(mEventListener, mOurBlockId, 3, thirdPartyBlockId)
                || isActivityNull(mEventListener, mOurBlockId, activity)){
            mStatusCode = 4;
            return;
        }
        // 开始预加载
        mStatusCode = 1;
        reportEvent("03");
        // The SDK ad is created and loaded inside this task on the UI thread, not here.
        activity.runOnUiThread(new InterstitialLoadTask(this, activity, appId));
    }

    @Override
    public void show(Activity activity, String mediationBlockId, final String ourBlockId) {
        LogUtil.i(TAG, NAME + " show : " + ourBlockId);
        // show replaces the block id stored by preload, so later callbacks and reports use the one
        // given here.
        mOurBlockId = ourBlockId;
        if (null == activity) {
            callbackFailed(mEventListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "Activity is null");
            return;
        }
        //直接展示
        reportEvent("14");
        activity.runOnUiThread(new InterstitialShowTask(this, activity));
    }

    private void reportEvent(String eventType) {
        String dspId = NAME;
        // A positive price level is appended to the DSP id; for example, level 2 gives "Baidu2".
        if (platformPriceLevel > 0) {
            dspId = dspId + platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder().setBlockId(mOurBlockId)
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion("5.85");
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    class InterstitialListener implements InterstitialAdListener {
        @Override
        public void onAdReady() {
            LogUtil.i(TAG, "onAdReady");
            reportEvent("04");
            // Status 2 marks the ad as ready, but InterstitialShowTask checks the SDK's isAdReady
            // instead of this field.
            mStatusCode = 2;
            if (mEventListener != null) {
                mEventListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            reportEvent("05");
            if (mEventListener != null) {
                mEventListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onAdClick(InterstitialAd interstitialAd) {
            LogUtil.i(TAG, "onAdClick");
            reportEvent("06");
            if (mEventListener != null) {
                mEventListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed");
            reportEvent("07");
            // Status 3 is set only here, after a shown ad is dismissed.
            mStatusCode = 3;
            if (mEventListener != null) {
                mEventListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onAdFailed(String errorReason) {
            LogUtil.w(TAG, "onAdFailed : " + errorReason);
            callbackFailed(mEventListener, mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, errorReason);
        }
    }
}
