/*
 * Builds a template interstitial from a Toutiao native ad. preload() checks its inputs, gets the
 * shared ad manager and requests one native ad through loadAd(). YSNativeAdLoadListener turns the
 * first ad into a NativeAdBean and calls createToutiaoFragment(), which builds the
 * TemplateFragment, sets status 2 and signals onCacheReady. show() hands the cached bean and
 * fragment to InterstitialNativeManager with a YSActivityListener, while YSInteractionListener
 * reports clicks and the first show. mStatusCode is 1 after a request, 3 once shown, and 4 on
 * several failure paths.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.platform.interstitial.TemplateFragment;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * 模板插屏的实现
 */
@IChannel(key = "Toutiao_YS",
        type = "Interstitial")
public class Toutiao_YSInterstitial extends BaseInsertPlatform {
    /**
     * Log tag that YSActivityListener and YSDownloadListener also use.
     */
    static final String TAG = "ValretixAds_" + Toutiao_YSInterstitial.class.getSimpleName();
    // 当前的状态值
    int mStatusCode = 0;
    // 模板 fragment
    private TemplateFragment mToutiaoFragment;
    // 用于上层的blockId
    String mOurBlockId = "";
    // 自定义模板的渲染数据
    private NativeCustomBean mNativeCustomBean;
    // 穿山甲 广告管理类
    private TTAdManager ttAdManager;
    // 穿山甲 广告加载类
    private TTAdNative ttAdNative;
    // 点击监听
    TTNativeAd.AdInteractionListener mToutiaoListener;
    // 给上层回调的
    InterstitialAdEventListener mListener;
    // 内部的监听
    private InterstitialAdEventListener mYSActivityListener;
    // 是否是第一次曝光
    boolean isFirstShow = true;

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public int getStatusCode(String ourBlockId) {
        // Returns the single status held by this instance, whatever block id is passed.
        return mStatusCode;
    }

    @Override
    public void preload(Activity activity, String appKey, final String blockId, String orientation, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Toutiao-YS : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        // The listener and block id are stored before validation, so the checks below can use them
        // when something is missing.
        mListener = listener;//给上层传递事件
        mOurBlockId = ourBlockId;
        // Checks run in order: our block id, app key, platform block id, activity. The || chain
        // stops at the first check that returns true, so later checks are skipped.
        boolean isError = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || isActivityNull(mListener, mOurBlockId, activity);
        if (isError) {
            return;
        }
        Context applicationContext = activity.getApplicationContext();
        // The manager is shared through ToutiaoManagerHolder and set up with the application
        // context and app name; a null result ends preload with status 4.
        ttAdManager = ToutiaoManagerHolder.getInstance(appKey, PackageUtil.getAppName(applicationContext), applicationContext);
        if (ttAdManager != null) {
            // The loader is created with the application context here, whereas the init tasks pass
            // an activity.
            ttAdNative = ttAdManager.createAdNative(applicationContext);
        } else {
            LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
            }
            return;
        }
        loadAd(activity, ttAdNative, blockId);
    }

    private void loadAd(Context context, TTAdNative ttAdNative, final String blockId) {
        //给上层传递广告请求事件
        reportEvent("03");
        // The status becomes 1 before the asynchronous request is sent, and stays 1 until a later
        // callback changes it.
        mStatusCode = 1;
        // Requests a native ad with deep links allowed, a preferred image size of 1080x1920 and
        // native ad type 2; the result arrives in YSNativeAdLoadListener.
        ttAdNative.loadNativeAd(new AdSlot.Builder()
                .setCodeId(blockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2)
                .build(), new YSNativeAdLoadListener(this));
    }

    /**
     * 创建模板 Fragment
     *
     * @param nativeAdBean 渲染数据
     * @param ttNativeAd   穿山甲返回的广告数据
     */
    final void createToutiaoFragment(NativeAdBean nativeAdBean, TTNativeAd ttNativeAd) {
        // 缓存 渲染数据
        mNativeCustomBean = new NativeCustomBean(mOurBlockId, nativeAdBean, "", "", "5", "");
        // Each load replaces the previous bean and fragment; the fragment gets a
        // YSFragmentListener holding this interstitial and the Toutiao ad.
        mToutiaoFragment = TemplateFragment.newInstance(mNativeCustomBean, new YSFragmentListener(this, ttNativeAd));
        // The interaction listener is created once and reused across later loads.
        if (mToutiaoListener == null) {
            // 点击监听
            mToutiaoListener = new YSInteractionListener();
        }
        // Ready is signalled only after both the bean and the fragment exist, which are the two
        // fields show() requires.
        reportEvent("04");
        mStatusCode = 2;
        if (mListener != null) {
            mListener.onCacheReady(mOurBlockId);
        }
    }

    @Override
    public void show(Activity activity, String adParams, String ourBlockId) {
        // An empty block id keeps the one stored by preload.
        if (!TextUtils.isEmpty(ourBlockId)) {
            mOurBlockId = ourBlockId;
        }
        // Both are set only by createToutiaoFragment; without them the failure goes to the
        // listener and mStatusCode is left unchanged.
        if (mToutiaoFragment == null || mNativeCustomBean == null) {
            callbackFailed(mListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
            return;
        }
        reportEvent("14");
        // Created on the first show and reused after that; it forwards the page's close and
        // failure events back to this interstitial.
        if (mYSActivityListener == null) {
            mYSActivityListener = new YSActivityListener(this);
        }
        InterstitialNativeManager.getInstance().showToutiao(activity, mNativeCustomBean, mToutiaoFragment, mYSActivityListener);
    }

    /**
     * Handles Toutiao interaction callbacks. onAdClicked and onAdCreativeClick each report 06 and
     * send onAdClick. onAdShow acts only while isFirstShow is true, so the 05 report, status 3 and
     * onAdShow happen once, until YSActivityListener resets the flag on close.
     */
    private class YSInteractionListener implements TTNativeAd.AdInteractionListener {
        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            //点击上报
            reportEvent("06");
            LogUtil.i(TAG, "onAdClicked");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            LogUtil.v(TAG, "onAdCreativeClick");
            //点击上报
            reportEvent("06");
            LogUtil.i(TAG, "onAdClicked");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            LogUtil.i(TAG, "onAdShow");
            if (isFirstShow) {
                reportEvent("05");
                mStatusCode = 3;
                if (mListener != null) {
                    mListener.onAdShow(mOurBlockId, "Toutiao_YS");
                }
                isFirstShow = false;
            }
        }
    }

    /**
     * Downloads the icon through NativeDownloadManager with a YSDownloadListener, which builds the
     * fragment on success or sets status 4 on failure; imageUrl reaches that listener only for its
     * log lines.
     */
    private void downloadImage(Context context, String iconUrl, final String imageUrl, NativeAdBean nativeAdBean, TTNativeAd ttNativeAd) {
        NativeDownloadManager instance = NativeDownloadManager.getInstance();
        instance.download(context, iconUrl, nativeAdBean, new YSDownloadListener(this, imageUrl, ttNativeAd));
    }

    /**
     * 上报事件
     *
     * @param eventType 事件类型
     */
    final void reportEvent(String eventType) {
        // 上报
        String dspName = "Toutiao_YS";
        // A positive platformPriceLevel is appended to the DSP name: level 2 gives Toutiao_YS2,
        // while zero or a negative value keeps Toutiao_YS.
        if (platformPriceLevel > 0) {
            dspName += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper
                .Builder()
                .setEventType(eventType)
                .setDspId(dspName)
                .setBlockId(mOurBlockId)
                .setDspVersion("3.0.0.4");
        // Each report carries the event type, the DSP name, the current mOurBlockId and a fixed
        // DSP version string.
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    // 回调失败信息
    final void callbackFailed(InterstitialAdEventListener listener, String ourBlockId, ValretixAdsError code, String msg) {
        // With a null listener the failure is dropped without any other effect.
        if (listener != null) {
            listener.onAdFailed(ourBlockId, code, msg);
        }
    }
}
