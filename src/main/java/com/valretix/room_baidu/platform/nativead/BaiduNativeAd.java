/*
 * Loads one Baidu native ad through the older BaiduNative API and shows it as a self-rendered
 * interstitial page. preload validates input, starts the SDK and requests ads; the load listener
 * turns the first response into a NativeAdBean and downloads its material under mOurBlockId. show
 * reads that bean back from NativeCacheManager and passes it to InterstitialNativeManager with
 * PageListener, which reports page events and forwards them to the host listener. mStatusCode
 * carries state between these steps: it is set to 1 when a request starts, 3 once shown and 4 on
 * any failure, and show accepts only 2.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.adx.download.NativeDownloadManager;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.List;

/**
 * A Baidu native ad shown as a self-rendered interstitial: its material is downloaded and cached
 * under our block id, then shown by InterstitialNativeManager.
 */
public class BaiduNativeAd extends BaseInsertPlatform {
    int mStatusCode = 0;
    InterstitialAdEventListener mInterstitialAdEventListener;
    String mOurBlockId = "";
    private Context mContext;

    @Override
    public int getStatusCode(String ourBlockId) {
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId,
                        InterstitialAdEventListener listener) {
        // Listener and block id are stored before validation, so getStatusCode, show's failure
        // path and reports all refer to this request even when it is rejected.
        mInterstitialAdEventListener = listener;
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(listener, ourBlockId, 1, appKey) || checkStringEmpty(listener, ourBlockId, 3, blockId)
                || isActivityNull(listener, ourBlockId, activity)) {
            mStatusCode = 4;
            return;
        }
        // The application context is kept for the material download, so the loader does not hold
        // on to the activity.
        mContext = activity.getApplicationContext();
        mStatusCode = 1;
        reportEvent("03");
        // The SDK is started before the request; BaiDuSDKController keeps the first app id of the
        // process, so a different appKey here has no effect after the first init.
        BaiDuSDKController.getInstance().init(activity, appKey);
        new BaiduNative(activity, blockId, new BaiduNativeAdLoadListener())
                .makeRequest(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build());
    }

    @Override
    public void show(Activity activity, String extra, String ourBlockId) {
        // The bean is looked up by the block id saved in preload, while failure and page callbacks
        // use the id passed to show.
        NativeAdBean bean = NativeCacheManager.getInstance().getNativeBean(mOurBlockId);
        if (mStatusCode != 2 || bean == null) {
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
            }
            return;
        }
        // Status moves to 3 before the page opens and a close does not reset it, so a second show
        // without a new preload fails.
        mStatusCode = 3;
        reportEvent("14");
        InterstitialNativeManager.getInstance().showAd(activity,
                new NativeCustomBean(ourBlockId, bean, "", "", "", ""), new PageListener());
    }

    void reportEvent(String eventType) {
        // The DSP id gains the price level when it is positive, e.g. level 2 gives "Baidu2", while
        // 0 gives plain "Baidu".
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(eventType)
                .setDspId(platformPriceLevel > 0 ? "Baidu" + platformPriceLevel : "Baidu")
                .setDspVersion("5.85").setBlockId(mOurBlockId));
    }

    class BaiduNativeAdLoadListener implements BaiduNative.FeedLpCloseListener {
        /**
         * Gives objects that hold this listener, such as the download listener, a path back to the
         * enclosing ad.
         */
        final BaiduNativeAd nativeAd = BaiduNativeAd.this;

        /**
         * Clicks are not handled here; once the page is shown they are reported by PageListener.
         */
        @Override
        public void onAdClick(NativeResponse response) {
        }

        @Override
        public void onLpClosed() {
        }

        @Override
        public void onNativeFail(NativeErrorCode code) {
            // Marks the ad failed and passes the SDK code on as text; a null code, as sent from
            // onNativeLoad, becomes the message "null".
            mStatusCode = 4;
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, String.valueOf(code));
            }
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            if (list == null || list.isEmpty()) {
                onNativeFail(null);
                return;
            }
            // Only the first response is used; any others in the list are dropped.
            NativeResponse response = list.get(0);
            NativeAdBean bean = new NativeAdBean();
            bean.platformName = "Baidu";
            bean.ourBlockId = mOurBlockId;
            bean.iconUrl = response.getIconUrl();
            bean.imageUrl = response.getImageUrl();
            bean.title = response.getTitle();
            bean.desc = response.getDesc();
            // No status change happens here, so the ad stays at 1 until the download result is
            // handled.
            NativeDownloadManager.getInstance().download(mContext, mOurBlockId, bean, new BaiduNativeDownloadListener(this));
        }
    }

    /** The page's show, click and close, reported and passed on. */
    private class PageListener implements InterstitialAdEventListener {
        @Override
        public void onCacheReady(String ourBlockId) {
        }

        @Override
        public void onAdShow(String ourBlockId, String platformName) {
            // Exposure is reported from the page, and the host always receives "Baidu" as the
            // platform name, whatever name the page passed.
            reportEvent("05");
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdShow(ourBlockId, "Baidu");
            }
        }

        @Override
        public void onAdClick(String ourBlockId) {
            reportEvent("06");
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdClick(ourBlockId);
            }
        }

        @Override
        public void onAdClose(String ourBlockId) {
            reportEvent("07");
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdClose(ourBlockId);
            }
        }

        @Override
        public void onAdFailed(String ourBlockId, ValretixAdsError error, String message) {
            // A page failure marks the ad failed, so getStatusCode and later show calls both see
            // it.
            mStatusCode = 4;
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(ourBlockId, error, message);
            }
        }
    }
}
