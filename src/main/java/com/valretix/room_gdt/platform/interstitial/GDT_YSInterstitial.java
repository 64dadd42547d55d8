/*
 * Adapts the GDT native ad SDK to the interstitial platform interface. preload sends a native ad
 * request and also fetches an HTML template zip named by the server config. Each half reports back
 * through its own listener class, and the two synchronized invokeCacheReady methods each set one
 * flag, so onCacheReady fires only after both the ad images and the template are in place.
 * mStatusCode holds the state returned by getStatusCode, and show combines the stored ad bean,
 * template path and ad details into one object for InterstitialNativeManager.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.ValretixAdsConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.common.utils.IdsUtil;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under the key NAME as an Interstitial channel. The SDK callbacks below reach this
 * same instance because loadAd passes it as the NativeAD listener.
 */
@IChannel(key = GDT_YSInterstitial.NAME, type = "Interstitial")
public class GDT_YSInterstitial extends BaseInsertPlatform implements NativeAD.NativeAdListener {

    public static final String NAME = "GDT_YS";
    public static final String VERSION = "4.211.1081";
    static final String TAG = "ValretixAds_" + GDT_YSInterstitial.class.getSimpleName();

    private NativeAdBean mNativeAdBean;
    private NativeAD nativeAD;
    /**
     * Load state: 0 before any preload, 1 once loadAD is issued, 2 when the ad and the template
     * are both ready, and 4 after any failure.
     */
    int mStatusCode = 0;
    InterstitialAdEventListener mListener;
    /**
     * mBlockId is the third-party placement id passed to NativeAD, while mOurBlockId is the id
     * used in listener callbacks and reports.
     */
    String mBlockId = "";
    String mOurBlockId = "";
    NativeADDataRef nativeADDataRef;
    /**
     * Set by obtainHtmlTemplate and handed to the display bean in show.
     */
    private String mHtmlPath = "";
    private String mHtmlUrl = "";
    /**
     * mTime comes from the appSecret JSON, and mScore and mAction come from the loaded ad; show
     * passes all three unchanged into NativeCustomBean.
     */
    private String mTime = "";
    private String mScore = "";
    private String mAction = "";
    private Context mContext;

    /**
     * Readiness flags, changed only inside the synchronized invokeCacheReady methods: html is set
     * when the template is available, and ad is set when the ad images have downloaded.
     */
    boolean html = false;
    boolean ad = false;

    /**
     * 验证设备是否添加了对应平台的SDK
     */
    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * 预加载广告
     */
    @Override
    public void preload(Activity activity, String appKey, String blockId, String appSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload GDT-YS : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");

        mListener = listener;
        mOurBlockId = ourBlockId;
        // The || chain stops at the first check that returns true, so the checks after it are not
        // run.
        boolean returnFlag = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mListener, mOurBlockId, 3, blockId)
                || checkStringEmpty(mListener, mOurBlockId, 4, appSecret)
                || isActivityNull(mListener, mOurBlockId, activity);
        if (returnFlag) {
            return;
        }
        mBlockId = blockId;
        // Kept as the application context for the later NativeDownloadManager call, so the
        // Activity itself is not stored.
        mContext = activity.getApplicationContext();

        // 解析服务器配置参数
        try {
            // appSecret must be a JSON object with string fields time and htmlUrl. Non-JSON text
            // or a missing key throws here and fails the preload with state 4.
            JSONObject appSecretJson = new JSONObject(appSecret);
            mTime = appSecretJson.getString("time");
            mHtmlUrl = appSecretJson.getString("htmlUrl");
        } catch (JSONException e) {
            mStatusCode = 4;
            LogUtil.e(TAG, "Preload failure, parse the appSecret failure.");
            callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "appSecret failure.");
            return;
        }

        // HTML 模板必选，地址为空则返回失败
        if (!TextUtils.isEmpty(mHtmlUrl)) {
            // Skips a new ad request while one is pending (1) or already ready (2); on first use
            // (0) or after a failure (4) a fresh request is sent.
            if (mStatusCode != 1 && mStatusCode != 2) {
                loadAd(activity, appKey, blockId);
            } else {
                LogUtil.d(TAG, "Third-party ads are being loaded or have been loaded.");
            }
            // Runs even when the ad request was skipped, so the template step still reports
            // through invokeCacheReadyIfAdOk.
            obtainHtmlTemplate();
        } else {
            mStatusCode = 4;
            LogUtil.e(TAG, "Preload failure, mHtmlUrl is empty, the server config may be error.");
            callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "html failure.");
        }

    }

    /**
     * 展示插屏广告
     */
    @Override
    public void show(Activity activity, String requestId, String blockId) {
        LogUtil.i(TAG, "GDT_YSInterstitial show: "+blockId);
        if (!TextUtils.isEmpty(blockId)) {
            mOurBlockId = blockId;
        }
        // mNativeAdBean is set only by invokeCacheReadyIfHtmlOk, so show needs a completed
        // preload. Its ourBlockId is overwritten here because onADLoaded filled it with the
        // third-party id.
        mNativeAdBean.ourBlockId = mOurBlockId;
        reportEvent("14");
        NativeCustomBean nativeCustomBean = new NativeCustomBean(mOurBlockId, mNativeAdBean, mHtmlPath, mTime, mScore, mAction);
        InterstitialNativeManager.getInstance().showAd(activity, nativeCustomBean, new InterstitialShowListener(this, activity));
    }

    @Override
    public int getStatusCode(String blockId) {
        return mStatusCode;
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
        LogUtil.d(TAG, "onADError: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
        mStatusCode = 4;
        callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, adError.getErrorMsg());
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        LogUtil.i(TAG, "GDT_YS_Insert Ad download success." + mBlockId);
        // An empty result gets state 4 and onAdFailed with THIRD_INFO_BEAN_ERROR, sent directly
        // rather than through callbackFailed.
        if (list == null || list.isEmpty()) {
            LogUtil.e(TAG, "GDT_YS_Insert AD load success, but the AD data list is null or empty. html -> " + this.html);
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "GDT_YS AD data list is null or empty.");
            }
            return;
        }
        if (list.get(0) == null) {
            LogUtil.e(TAG, "GDT_YS_Insert AD load success, but the AD data is null. html -> " + this.html);
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_INFO_BEAN_ERROR, "GDT_YS info bean error");
            }
            return;
        }
        // Only the first ad is used, which matches the count of 1 requested in loadAd.
        nativeADDataRef = list.get(0);
        NativeAdBean adBean = new NativeAdBean();
        adBean.platformName = NAME;
        // Filled with the third-party id at this point; show replaces it with mOurBlockId.
        adBean.ourBlockId = mBlockId;
        adBean.iconUrl = nativeADDataRef.getIconUrl();
        adBean.imageUrl = nativeADDataRef.getImgUrl();
        adBean.title = nativeADDataRef.getTitle();
        adBean.desc = nativeADDataRef.getDesc();
        mScore = String.valueOf(nativeADDataRef.getAPPScore());
        // App ads get the download label and all other ads get the open label; the chosen text
        // becomes mAction for show.
        mAction = nativeADDataRef.isAPP() ? "免费下载" : "立即打开";
        // The ad is not ready until its icon and image downloads finish. NativeAdDownloadListener
        // then calls invokeCacheReadyIfHtmlOk on success or callbackFailed on failure.
        NativeDownloadManager.getInstance().download(mContext, mBlockId, adBean, new NativeAdDownloadListener(this));
    }


    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
        LogUtil.d(TAG, "onADStatusChanged : " + nativeADDataRef);
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.d(TAG, "onNoAD: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
        mStatusCode = 4;
        callbackFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, adError.getErrorMsg());
    }

    /**
     * Shared failure path: it sets state 4 and notifies the listener only when one is set.
     */
    final void callbackFailed(String blockId4Callback, ValretixAdsError valretixAdsError, String errorInfo) {
        LogUtil.w(TAG, "error:" + errorInfo);
        mStatusCode = 4;
        if (mListener != null) {
            mListener.onAdFailed(blockId4Callback, valretixAdsError, errorInfo);
        }
    }

    /**
     * Synchronized because the template and ad-image results can arrive in either order, and
     * whichever of the two methods runs second sees the other flag and fires onCacheReady. For
     * example, if the template finishes first, only html is set; when the images finish later, ad
     * is set, html is already true, and readiness is reported.
     */
    final synchronized void invokeCacheReadyIfAdOk() {
        html = true;
        // Passes mHtmlUrl to IdsUtil.gunzip whenever the template step completes, whether the zip
        // was already on disk or has just been downloaded.
        IdsUtil.gunzip(mHtmlUrl);
        if (ad) {
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }
    }

    final synchronized void invokeCacheReadyIfHtmlOk(NativeAdBean nativeAdBean) {
        ad = true;
        mNativeAdBean = nativeAdBean;
        // Counterpart of invokeCacheReadyIfAdOk: it stores the bean for show and completes
        // readiness only if the template is already in place.
        if (html) {
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }
    }

    private void loadAd(Activity activity, String appKey, String blockId) {
        // The NativeAD is created once with the first activity, app key and block id, then reused
        // on later preloads.
        if (null == nativeAD) {
            nativeAD = new NativeAD(activity, appKey, blockId, this);
        }
        // Requests one ad. State 1 and the load event are recorded right after the request is
        // issued, before any callback arrives.
        nativeAD.loadAD(1);
        mStatusCode = 1;
        reportEvent("03");
    }

    private void obtainHtmlTemplate() {
        // mHtmlPath uses getFileNameByUrl and the zip path uses getFileAllNameByUrl, both under
        // AD_HTML_ROOT_PATH. If a zip from an earlier preload already exists, the download is
        // skipped.
        mHtmlPath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(mHtmlUrl);
        String htmlTemplateZipFilePath = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(mHtmlUrl);
        File zipFile = new File(htmlTemplateZipFilePath);
        if (zipFile.exists()) {
            // 解压文件缓存
            invokeCacheReadyIfAdOk();
        } else {
            // 从服务器获取zip包,对其进行解压缩
            HttpHelper.getInstance().rangeDownload(mHtmlUrl, htmlTemplateZipFilePath, new HtmlDownloadListener(this));
        }
    }

    /**
     * 上报事件
     *
     * @param eventType 事件类型
     */
    final void reportEvent(String eventType) {
        // A positive platformPriceLevel is appended to the dsp id: for example, level 3 gives
        // GDT_YS3, while zero or less leaves GDT_YS.
        String dspId = (platformPriceLevel > 0) ? NAME + platformPriceLevel : NAME;
        ReportHelper.Builder builder = new ReportHelper.Builder();
        builder.setEventType(eventType).setDspId(dspId).setBlockId(mOurBlockId).setDspVersion(VERSION);
        ReportHelper.getInstance().reportInterstitial(builder);
    }
}
