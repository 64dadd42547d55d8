/*
 * Splash-ad adapter registered under key GDT with type Splash. preload validates its arguments and
 * the container, initializes the SDK, sets status 1, reports event "03" and posts a PreloadTask.
 * show proceeds only at status 2 by posting a ShowTask; otherwise it sets status 4 and tells the
 * listener the ad was dismissed. SDK callbacks arrive through the SplashListener built in the
 * constructor, which gets this object. View work is posted to a main-looper handler.
 */
package com.valretix.room_gdt.platform.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * 广点通的开屏广告
 */
@IChannel(key = "GDT", type = "Splash")
public class GDTSplash extends BaseSplashPlatform {

    private static final String TAG = "ValretixAds_GDTSplash";

    private static final String NAME = "GDT";

    /**
     * Sent as the DSP version in every report.
     */
    private static final String VERSION = "4.211.1081";

    private String mAppKey = "";

    /**
     * 第三方广告平台的广告位ID
     */
    String mThirdBlockId = "";

    /**
     * Mobgi后台广告位ID
     */
    String mOurBlockId = "";

    Activity mActivity;

    private Handler mUIHandler;

    SplashAD mGDTSplashAD;

    SplashAdListener mSplashAdListener;

    /**
     * Starts at 0, becomes 1 after a valid preload and 4 after any failure; show requires 2.
     */
    int mStatusCode = 0;

    private static final int DELAY_TIMEOUT = 0;

    SplashADListener adListener;

    public GDTSplash() {
        // Bound to the main looper, so posted tasks run on the UI thread.
        mUIHandler = new Handler(Looper.getMainLooper());
        adListener = new SplashListener(this);
    }

    @Override
    public void preload(Activity activity, String appKey, String appName,
                        String thirdBlockId,
                        String ourBlockId,
                        SplashAdListener outSplashAdListener) {
        mSplashAdListener = outSplashAdListener;
        // Stored before validation, so show and reportEvent have a non-null id even when preload
        // fails.
        mOurBlockId = ourBlockId == null ? "" : ourBlockId;
        LogUtil.i(TAG, "GDTSplash preload: [appKey=" + appKey + ",thirdBlockId=" + thirdBlockId + "]");

        // 0.[校验传入参数合法性,若不合法则先进行失败回调]
        if (!isParamsLegal(activity, appKey, thirdBlockId, ourBlockId)) {
            return;
        }

        // mAdContainer is inherited; when it is null, preload fails with 10002 before any SDK
        // work.
        if (null == mAdContainer) {
            callbackFailed(ourBlockId, 10002, "Ad container is null. [The current activity may be destroyed.]");
            return;
        }

        // 1.[初始化广点通并在主线程加载开屏广告]
        GDTManager.init(activity.getApplicationContext(), appKey);
        mActivity = activity;
        mAppKey = appKey;
        mThirdBlockId = thirdBlockId;
        mOurBlockId = ourBlockId == null ? "" : ourBlockId;
        // Status and event "03" are recorded before the load task is posted.
        mStatusCode = 1;
        reportEvent("03");
        mUIHandler.post(new PreloadTask(GDTSplash.this));
    }

    @Override
    public void show(ViewGroup viewGroup, String appkey, final String showBlockId) {
        // Any other status, including 1 while still loading, ends the splash at once with
        // onAdsDismissed(..., 2) and status 4.
        if (2 == mStatusCode) {
            Log.d(TAG, "show: ");
            mUIHandler.post(new ShowTask(GDTSplash.this,showBlockId));
        } else {
            LogUtil.w(TAG, "#show() method be called, but mStatusCode != STATUS_CODE_READY");
            mStatusCode = 4;
            if (null != mSplashAdListener) {
                mSplashAdListener.onAdsDismissed(mOurBlockId, 2);
            }
        }
    }

    @Override
    public void setSkipView(final View customSkipView) {
        // The base class is given the view first; the SDK-side update is posted to the main
        // thread.
        super.setSkipView(customSkipView);
        mUIHandler.post(new SkipViewTask(GDTSplash.this,customSkipView));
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

    // inner method
    final void callbackFailed(String showBlockId, int failedType, String errorString) {
        // Status becomes 4 even when no listener is registered.
        mStatusCode = 4;
        if (null != mSplashAdListener) {
            mSplashAdListener.onAdsFailure(showBlockId, failedType, errorString);
        }
    }

    /**
     * [展示之前判断各种序参数是否合法]
     *
     * @return true 是合法的；false 不合法
     */
    private boolean isParamsLegal(Activity activity, String appKey, String thirdBlockId, String showBlockId) {
        // Checks run in order and only the first failure is reported. For example, a null activity
        // together with an empty appKey yields just "Activity is null".
        String errorMsg = null;
        if (null == activity) {
            errorMsg = "Activity is null";
        } else if (TextUtils.isEmpty(appKey)) {
            errorMsg = "appKey is null";
        } else if (TextUtils.isEmpty(thirdBlockId)) {
            errorMsg = "thirdBlockId is null";
        } else if (TextUtils.isEmpty(showBlockId)) {
            LogUtil.w(TAG, "The param ourBlockId is empty.");
            errorMsg = "The param ourBlockId is error.";
        } else {
            return true;
        }
        // The failure is reported under the given block id, which may itself be empty or null.
        callbackFailed(showBlockId, 10002, errorMsg);
        return false;
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        // The block id argument is ignored; one status serves every block.
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    final void reportEvent(String eventType) {
        // 上报给服务器
        String dspId;
        // platformPriceLevel is inherited: a level of 3 gives "GDT3", while 0 or below gives plain
        // "GDT".
        if (platformPriceLevel > 0) {
            dspId = NAME + platformPriceLevel;
        } else {
            dspId = NAME;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder();
        builder.setEventType(eventType);
        builder.setDspId(dspId);
        builder.setDspVersion(VERSION);
        // Reports use mOurBlockId, so a report sent before preload carries an empty id.
        builder.setBlockId(mOurBlockId);
        ReportHelper.getInstance().reportSplash(builder);
    }

    @Override
    public void reportCloseSplashAd() {
        reportEvent("07");
    }
}
