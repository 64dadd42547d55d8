/*
 * Adapts the GDT unified interstitial to the BaseInsertPlatform contract and acts as its own SDK
 * listener. preload validates input, starts GDTManager, replaces any earlier UnifiedInterstitialAD
 * and starts a load; onADReceive then marks the ad ready and tells the host, and onNoAD marks it
 * failed. show accepts only a ready ad and a non-null activity, reports the show and posts
 * ShowAdRunnable to the UI thread. The exposure, click and close callbacks each report an event
 * and forward it to mListener with the current mOurBlockId.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;

/**
 * GDT unified interstitial (2.0). mStatusCode: 1 loading, 2 ready, 3 shown, 4 failed.
 */
@IChannel(key = "GDT_V2", type = "Interstitial")
public class GDT2Interstitial extends BaseInsertPlatform implements UnifiedInterstitialADListener {

    static final String TAG = "ValretixAds_GDT2Interstitial";
    static final String NAME = "GDT_V2";
    UnifiedInterstitialAD mInterstitialAD;
    InterstitialAdEventListener mListener;
    String mOurBlockId = "";
    int mStatusCode = 0;

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload GDT_V2 : [appKey=" + appKey + ",blockId=" + blockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            mStatusCode = 4;
            return;
        }
        GDTManager.init(activity.getApplicationContext(), appKey);
        // The earlier ad is destroyed before a new one is built, so only one UnifiedInterstitialAD
        // is held at a time.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
        mInterstitialAD = new UnifiedInterstitialAD(activity, appKey, blockId, this);
        // Status becomes 1 only after the new ad exists, and the load starts after the request is
        // reported.
        mStatusCode = 1;
        reportEvent("03");
        mInterstitialAD.loadAD();
    }

    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        // mOurBlockId is overwritten here, so the show report and the later exposure, click and
        // close callbacks use the id passed to show.
        mOurBlockId = ourBlockId;
        // Any failed check also marks the ad failed, so a show made too early discards the ready
        // state until the next preload.
        if (mStatusCode != 2 || mInterstitialAD == null || activity == null) {
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "GDT_V2 interstitial is not ready");
            }
            return;
        }
        reportEvent("14");
        activity.runOnUiThread(new ShowAdRunnable(this, activity));
    }

    /**
     * Has no checks of its own; show verifies status 2 and a non-null ad before it posts
     * ShowAdRunnable.
     */
    void showAd(Activity activity) {
        mInterstitialAD.show();
    }

    void reportEvent(String event) {
        // A positive price level is appended, e.g. level 3 gives "GDT_V23"; otherwise the id is
        // plain "GDT_V2".
        String dspId = platformPriceLevel > 0 ? NAME + platformPriceLevel : NAME;
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(event)
                .setDspId(dspId).setDspVersion("4.211.1081").setBlockId(mOurBlockId));
    }

    @Override
    public void onADReceive() {
        mStatusCode = 2;
        reportEvent("04");
        if (mListener != null) {
            mListener.onCacheReady(mOurBlockId);
        }
    }

    @Override
    public void onVideoCached() {
        LogUtil.d(TAG, "onVideoCached");
    }

    @Override
    public void onNoAD(AdError error) {
        mStatusCode = 4;
        if (mListener != null) {
            // GDT's code and text are joined, e.g. code 10 with message "x" gives "code:10
            // message:x".
            mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                    "code:" + error.getErrorCode() + " message:" + error.getErrorMsg());
        }
    }

    @Override
    public void onADOpened() {
        LogUtil.d(TAG, "onADOpened");
    }

    @Override
    public void onADExposure() {
        // Exposure, not show(), moves status to 3; onADClosed leaves it there, so another show is
        // refused until preload runs again.
        mStatusCode = 3;
        reportEvent("05");
        if (mListener != null) {
            mListener.onAdShow(mOurBlockId, NAME);
        }
    }

    @Override
    public void onADClicked() {
        reportEvent("06");
        if (mListener != null) {
            mListener.onAdClick(mOurBlockId);
        }
    }

    @Override
    public void onADLeftApplication() {
        LogUtil.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        reportEvent("07");
        if (mListener != null) {
            mListener.onAdClose(mOurBlockId);
        }
    }
}
