/*
 * Loads self-rendered native ads from the Kuaishou ad SDK for one block, wraps each returned
 * KsNativeAd in a KuaiShouNativeV2Data and reports the outcome to the framework's AdEventListener.
 * loadAd checks the slot, app key and block id, then records our block id and initialises the SDK
 * through KuaiShouClient. It then builds an AdScene from the numeric block id and the slot's ad
 * count and starts the request. The result arrives later in NativeAdLoadListener. Every failure
 * path sets status 4 and sends event type 2 with an AdError. Success stores the wrapped ads and
 * sends event type 1 carrying the platform itself.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.ArrayList;
import java.util.List;

@IChannel(key = "Kuaishou", type = "NativeV2")
public class KuaiShouNativeV2 extends AbstractFixedNativePlatform {
    private static final String TAG = "ValretixAds_KuaiShouNativeV2";

    public KuaiShouNativeV2(SupplierBlockInfo supplierBlockInfo) {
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

    /**
     * Holds the SDK manager from the most recent load that passed validation, and is replaced on
     * each such load.
     */
    IAdRequestManager adRequestManager;

    @Override
    public void loadAd(final Activity activity, AdSlot adSlot) {
        // This runs before validation, so the base class receives the activity and slot even when
        // the arguments are rejected below.
        super.loadAd(activity, adSlot);

        LogUtil.d(TAG, "Start to load KuaiShou fixed native ad: AppKey=" + getThirdPartyAppKey() +
                "， TPBlockId=" + getThirdPartyBlockId());

        // A null slot or an empty app key or block id ends the load here with error 4001, before
        // the SDK is initialised or any request is made.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(
                        2, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        // Our block id is recorded only after validation, so rejected loads leave it unchanged.
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        // The SDK is initialised on every load before asking for the manager, and a null manager
        // leads to the 2008 branch below.
        KuaiShouClient.initSDK(activity, getThirdPartyAppKey());
        adRequestManager = KsAdSDK.getAdManager();
        if (adRequestManager != null) {
            try {
                // A block id that isn't numeric makes parseLong throw. The catch below turns any
                // Throwable into a load-failed event with code -1.
                AdScene adScene = new AdScene(Long.parseLong(getThirdPartyBlockId()));
                // The number of ads requested is taken straight from the slot, and the SDK may
                // return fewer.
                adScene.adNum = adSlot.getAdCount();
                // The listener captures the event listener as it is at this moment, so replacing
                // it later does not redirect this request's result.
                adRequestManager.loadNativeAd(adScene, new NativeAdLoadListener(getAdEventListener()));
            } catch (Throwable e) {
                LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                setStatusCode(4);
                if (getAdEventListener() != null) {
                    getAdEventListener().onEvent(new AdEvent(2, new AdError(
                            -1, e.getMessage())));
                }
            }
        } else {
            LogUtil.w(TAG, "KuaiShou load error: 2008");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(2, new AdError(
                        2008, "third party instance failed"
                )));
            }
        }
    }

    /**
     * Receives the asynchronous load result and turns it into status changes, stored ad data and
     * one event for the captured listener.
     */
    private class NativeAdLoadListener implements IAdRequestManager.NativeAdListener {
        private AdEventListener eventListener;

        public NativeAdLoadListener(AdEventListener adEventListener) {
            eventListener = adEventListener;
        }

        @Override
        public void onError(int i, String s) {
            LogUtil.w(TAG, "Load ads failed, ErrorCode= " + i + ", ErrorMsg= " + s);
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(i, s)));
            }
        }

        @Override
        public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
            // A null list and an empty list are both treated as a failure with code -1, not as a
            // successful load of zero ads.
            if (list != null && list.size() > 0) {
                // Status moves to 2, the "04" event is reported and then status moves to 3, all
                // before the data is stored and event 1 is sent, so the listener already sees
                // status 3 when notified.
                setStatusCode(2);
                reportEvent("04");
                setStatusCode(3);
                // Each SDK ad becomes one wrapper in SDK order, so for example two returned ads
                // give a two-element list and still a single event of type 1.
                List nativeADDataList = new ArrayList<>(list.size());
                for (KsNativeAd ksNativeAd : list) {
                    // The platform itself is passed as each wrapper's event listener, so bind
                    // errors, shows and clicks of every ad are reported back through this
                    // platform.
                    nativeADDataList.add(new KuaiShouNativeV2Data(KuaiShouNativeV2.this, ksNativeAd));
                }
                setNativeADData(nativeADDataList);
                AdEvent event = new AdEvent(1, KuaiShouNativeV2.this);
                if (eventListener != null) {
                    eventListener.onEvent(event);
                }
            } else {
                LogUtil.w(TAG, "Load ads failed, method '#onNativeAdLoad' is invoked, but no data return.");
                setStatusCode(4);
                if (eventListener != null) {
                    eventListener.onEvent(new AdEvent(2, new AdError(
                            -1, "The method '#onNativeAdLoad' is invoked, but no data return.")));
                }
            }
        }

    }

}
