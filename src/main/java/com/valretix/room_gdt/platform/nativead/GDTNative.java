/*
 * Loads one GDT native ad through the older NativeAD API and shows it as a self-rendered
 * interstitial page. preload validates input, keeps the application context and requests a single
 * ad; the ad's material is later read back from NativeCacheManager under the block id saved in
 * preload. show hands the cached bean to InterstitialNativeManager with an anonymous listener that
 * reports page events, tells GDT of exposure and clicks through nativeADDataRef, and forwards them
 * to the host. statusCode is set to 1 when a request starts, 3 once shown and 4 on failure; show
 * accepts only 2.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.NativeCacheManager;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.platform.interstitial.InterstitialNativeManager;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;

/**
 * A GDT (old API) native ad shown as a self-rendered interstitial: NativeAdLoadListener downloads
 * and caches its material under our block id; show hands it to InterstitialNativeManager.
 */
public class GDTNative extends BaseInsertPlatform {
    int statusCode = 0;
    InterstitialAdEventListener mInterstitialAdEventListener;
    String mOurBlockId = "";
    NativeADDataRef nativeADDataRef;
    Context mContext;

    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String extra, String ourBlockId,
                        InterstitialAdEventListener listener) {
        // Listener and block id are stored first, so even a rejected preload leaves reports and
        // later show failures tied to this request.
        mInterstitialAdEventListener = listener;
        mOurBlockId = ourBlockId;
        if (checkStringEmpty(listener, ourBlockId, 1, appKey) || checkStringEmpty(listener, ourBlockId, 3, blockId)
                || isActivityNull(listener, ourBlockId, activity)) {
            statusCode = 4;
            return;
        }
        mContext = activity.getApplicationContext();
        statusCode = 1;
        reportEvent("03");
        // loadAD(1) asks for exactly one ad; no separate SDK start is made, and the app key goes
        // to NativeAD directly.
        new NativeAD(activity, appKey, blockId, new NativeAdLoadListener(this)).loadAD(1);
    }

    /**
     * activity and ourBlockId are final because the anonymous listener below captures them.
     */
    @Override
    public void show(final Activity activity, String extra, final String ourBlockId) {
        NativeAdBean bean = NativeCacheManager.getInstance().getNativeBean(mOurBlockId);
        if (statusCode != 2 || bean == null) {
            if (mInterstitialAdEventListener != null) {
                mInterstitialAdEventListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
            }
            return;
        }
        // Status becomes 3 before the page opens and is not reset on close, so a second show needs
        // a new preload.
        statusCode = 3;
        reportEvent("14");
        InterstitialNativeManager.getInstance().showAd(activity, new NativeCustomBean(ourBlockId, bean, "", "", "", ""),
                new InterstitialAdEventListener() {
                    @Override
                    public void onCacheReady(String id) {
                    }

                    @Override
                    public void onAdShow(String id, String platformName) {
                        reportEvent("05");
                        // nativeADDataRef must be set by the time the page shows; GDT receives the
                        // activity's decor view as the exposed view.
                        nativeADDataRef.onExposured(activity.getWindow().getDecorView());
                        if (mInterstitialAdEventListener != null) {
                            mInterstitialAdEventListener.onAdShow(id, "GDT");
                        }
                    }

                    @Override
                    public void onAdClick(String id) {
                        reportEvent("06");
                        nativeADDataRef.onClicked(activity.getWindow().getDecorView());
                        if (mInterstitialAdEventListener != null) {
                            mInterstitialAdEventListener.onAdClick(id);
                        }
                    }

                    @Override
                    public void onAdClose(String id) {
                        reportEvent("07");
                        if (mInterstitialAdEventListener != null) {
                            mInterstitialAdEventListener.onAdClose(id);
                        }
                    }

                    @Override
                    public void onAdFailed(String id, ValretixAdsError error, String message) {
                        statusCode = 4;
                        if (mInterstitialAdEventListener != null) {
                            mInterstitialAdEventListener.onAdFailed(id, error, message);
                        }
                    }
                });
    }

    void reportEvent(String eventType) {
        // A positive price level is appended, e.g. level 1 gives "GDT1"; reports carry
        // mOurBlockId, the id from preload, not the id passed to show.
        ReportHelper.getInstance().reportInterstitial(new ReportHelper.Builder().setEventType(eventType)
                .setDspId(platformPriceLevel > 0 ? "GDT" + platformPriceLevel : "GDT")
                .setDspVersion("4.211.1081").setBlockId(mOurBlockId));
    }
}
