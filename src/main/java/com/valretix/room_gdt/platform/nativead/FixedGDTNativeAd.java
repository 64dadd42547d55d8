/*
 * Registers a GDT loader under channel "GDT" and type "NativeV2" that returns unified native ads
 * for the app to render. loadAd records the request, validates input, sets status 1, reports the
 * request and asks NativeUnifiedAD for the slot's ad count; the app key goes straight to
 * NativeUnifiedAD, with no separate SDK start. LoadListener wraps each result in
 * GDTUnifiedNativeData, stores the list and calls loaded, or else reports a failure.
 */
package com.valretix.room_gdt.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * GDT fixed native ads: each NativeUnifiedADData becomes a GDTUnifiedNativeData.
 */
@IChannel(key = "GDT", type = "NativeV2")
public class FixedGDTNativeAd extends AbstractFixedNativePlatform {

    public FixedGDTNativeAd(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "4.211.1081";
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        // Any missing argument fails with 4001 before the status changes or a request is made.
        if (activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId())) {
            loadFailed(new AdError(4001, "Invalid arguments."));
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        new NativeUnifiedAD(activity, getThirdPartyAppKey(), getThirdPartyBlockId(), new LoadListener())
                .loadData(adSlot.getAdCount());
    }


    private class LoadListener implements NativeADUnifiedListener {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // A null or empty list is treated as no fill with code 1001, not as a success with no
            // data.
            if (list == null || list.isEmpty()) {
                loadFailed(new AdError(1001, "No AD ready."));
                return;
            }
            List<NativeData> data = new ArrayList<>();
            for (NativeUnifiedADData ad : list) {
                data.add(new GDTUnifiedNativeData(FixedGDTNativeAd.this, ad));
            }
            setNativeADData(data);
            loaded();
        }

        @Override
        public void onNoAD(com.qq.e.comm.util.AdError error) {
            // GDT's own code and message pass through unchanged, so these error codes follow GDT's
            // numbering, unlike the fixed 4001 and 1001.
            loadFailed(new AdError(error.getErrorCode(), error.getErrorMsg()));
        }
    }
}
