/*
 * Loads template feed ads from the Kuaishou ad SDK, where the SDK renders each ad's view. Each
 * KsFeedAd is paired with its view in a KuaiShouTemplateAdData. loadAd validates the slot, app key
 * and block id, fills in a default size and initialises the SDK. It then requests feed ads sized
 * from the slot. FeedAdLoadListener2 handles the result only while the activity held in mActivity
 * is still alive. registerInteractionListener attaches a listener that reports events "05", "06"
 * and "07" and forwards them to an optional callback. Failures set status 4 and send event type 2,
 * and success sends event type 1 while status is still 2.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@IChannel(key = "Kuaishou", type = "Template")
public class KuaiShouTemplateAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    private static final String TAG = "ValretixAds_KuaiShouTemplateAd";

    public KuaiShouTemplateAd(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "2.6.8";
    }

    /**
     * @return SDK 是否核对。
     */
    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    /**
     * @return SDK 版本是否支持。
     */
    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    IAdRequestManager adRequestManager;

    /**
     * The activity is held weakly so a pending request does not keep it alive, and onFeedAdLoad
     * checks it before building views.
     */
    WeakReference<Activity> mActivity = null;

    @Override
    public void loadAd(Activity activity, final AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        // This is set before validation, so even a rejected load replaces the activity kept from
        // an earlier call.
        mActivity = new WeakReference<>(activity);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey() +
                "， TPBlockId=" + getThirdPartyBlockId());
        // The listener is read once for the validation failure, while later paths call
        // getAdEventListener again.
        final AdEventListener adEventListener = getAdEventListener();

        // A null slot or an empty app key or block id fails with 4001 before the SDK is touched.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (adEventListener != null) {
                adEventListener.onEvent(
                        new AdEvent(2,
                                new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        AdSlot.ADSize adSize = adSlot.getAdSize();
        if (adSize == null) {
            // When the slot gives no size, width -1 and height -2 are used and passed to the
            // AdScene unchanged.
            adSize = new AdSlot.ADSize(-1, -2);
        }

        KuaiShouClient.initSDK(activity,getThirdPartyAppKey());
        adRequestManager = KsAdSDK.getAdManager();
        if (adRequestManager != null) {
            try {
                // A block id that is not numeric makes parseLong throw, and the catch reports code
                // -1 with the exception message appended.
                AdScene adScene = new AdScene(Long.parseLong(getThirdPartyBlockId()));
                adScene.height = adSize.getHeight();
                adScene.width = adSize.getWidth();
                adScene.adNum = adSlot.getAdCount();
                adRequestManager.loadFeedAd(adScene, new FeedAdLoadListener2(getAdEventListener()));
            } catch (Throwable e) {
                LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                setStatusCode(4);
                if (getAdEventListener() != null) {
                    getAdEventListener().onEvent(new AdEvent(2, new AdError(
                            -1, "Unknown error for load ad: " + e.getMessage())));
                }
            }
        } else {
            LogUtil.w(TAG, "KuaiShow: Ad platform is not available.");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(2,
                        new AdError(2008, "third party instance failed")));
            }
        }

    }


    /**
     * Replaces any interaction listener on the given feed ad, and the callback may be null because
     * each handler checks it.
     */
    void registerInteractionListener(KsFeedAd ksFeedAd, MGExpressAd.ExpressAdInteractCallback callback) {
        ksFeedAd.setAdInteractionListener(new FeedAdInteractionListener(callback));
    }

    private class FeedAdLoadListener2 implements IAdRequestManager.FeedAdListener {
        AdEventListener eventListener;


        FeedAdLoadListener2(AdEventListener adEventListener) {
            eventListener = adEventListener;
        }

        @Override
        public void onError(int i, String s) {
            LogUtil.w(TAG, "Load ads failed");
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2,
                        new AdError(100103, i + ":" + s)));
            }
        }

        @Override
        public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
            // A destroyed activity is checked first, so any returned ads are discarded and error
            // 6000 is sent instead.
            if (mActivity == null || mActivity.get() == null) {
                LogUtil.w(TAG, "Load ads failed, the activity is destroy");
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(6000, "activity have been distroy")));
                }

            } else if (list != null && !list.isEmpty()) {
                LogUtil.i(TAG, "Express native ads load success : " + list);
                List<ExpressNativeAdData> expressNativeADDataList = new ArrayList<>();
                for (KsFeedAd ksFeedAd : list) {
                    // Sound is enabled on each ad before its view is created.
                    ksFeedAd.setVideoSoundEnable(true);//是否开启声音
                    // Each feed view is created here with the live activity, one wrapper per SDK
                    // ad, in SDK order.
                    expressNativeADDataList.add(new KuaiShouTemplateAdData(
                            mActivity.get(), KuaiShouTemplateAd.this, ksFeedAd,
                            ksFeedAd.getFeedView(mActivity.get()),
                            KuaiShouTemplateAd.this));
                }
                setNativeADData(expressNativeADDataList);
                // Event 1 is sent while status is 2, and status becomes 3 only after the listener
                // returns.
                setStatusCode(2);
                reportEvent("04");
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(1, KuaiShouTemplateAd.this));
                }
                setStatusCode(3);
            } else {
                // A null or empty list fails with 1001.
                LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2,
                            new AdError(1001, "No AD ready.")));
                }
            }
        }
    }


    /**
     * Each SDK interaction reports a fixed event code first and then calls the callback if one was
     * given.
     */
    private class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {
        MGExpressAd.ExpressAdInteractCallback callback;

        private FeedAdInteractionListener(MGExpressAd.ExpressAdInteractCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "Click ads success...");
            reportEvent("06");
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "Display ads success...");
            reportEvent("05");
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onDislikeClicked() {
            LogUtil.d(TAG, "onDislikeClicked()");
            // A dislike is reported as "07" and reaches the caller as onClose.
            reportEvent("07");
            if (callback != null) {
                callback.onClose();
            }
        }
    }

}
