/*
 * Registers a Baidu loader under channel "Baidu" and type "NativeV2" that hands every returned
 * native ad to the app to render itself. loadAd records the request in the base class, validates
 * input, sets status 1, reports the request, starts the SDK and calls BaiduNative. LoadListener
 * then maps an SDK failure to error 100103 and an empty result to 1001, or else wraps each
 * response in BaiduNativeData, stores the list and calls loaded.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.List;

/**
 * Baidu fixed native ads: each NativeResponse becomes a BaiduNativeData for the app to render.
 */
@IChannel(key = "Baidu", type = "NativeV2")
public class FixedBaiduNativeAd extends AbstractFixedNativePlatform {

    public FixedBaiduNativeAd(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "5.85";
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        // super.loadAd runs before validation, so it runs even for a call that is then rejected.
        super.loadAd(activity, adSlot);
        if (activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId())) {
            loadFailed(new AdError(4001, "Invalid arguments."));
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        // The SDK start is repeated on every load; BaiDuSDKController keeps only the first app key
        // of the process.
        BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
        new BaiduNative(activity, getThirdPartyBlockId(), new LoadListener())
                .makeRequest(new RequestParameters.Builder().downloadAppConfirmPolicy(1).build());
    }


    private class LoadListener implements BaiduNative.FeedLpCloseListener {
        @Override
        public void onAdClick(NativeResponse response) {
        }

        @Override
        public void onLpClosed() {
        }

        @Override
        public void onNativeFail(NativeErrorCode code) {
            loadFailed(new AdError(100103, String.valueOf(code)));
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            if (list == null || list.isEmpty()) {
                loadFailed(new AdError(1001, "No AD ready."));
                return;
            }
            // Built as BaiduNativeData and copied into a list of NativeData below, because Java
            // generics do not let a List<BaiduNativeData> be passed where a List<NativeData> is
            // expected.
            List<BaiduNativeData> data = new ArrayList<>();
            for (NativeResponse response : list) {
                data.add(new BaiduNativeData(FixedBaiduNativeAd.this, response));
            }
            setNativeADData(new ArrayList<com.valretix.ads.api.NativeData>(data));
            loaded();
        }
    }
}
