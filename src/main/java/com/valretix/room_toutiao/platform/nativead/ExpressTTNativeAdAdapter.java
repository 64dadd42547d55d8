/*
 * Loads express native ads for a block through the shared SDK manager. loadAd first checks its
 * inputs and gets the manager from ToutiaoManagerHolder. It then records the block id and status
 * and reports event 03. Last, it asks the SDK for the slot's ad count at the slot's size.
 * ExpressNativeAdLoadListener receives the answer together with this platform's ad event listener.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Pangle express native ads; ExpressNativeAdLoadListener wraps each in an ExpressTTNativeAdInstance.
 */
@IChannel(key = "Toutiao", type = "Template")
public class ExpressTTNativeAdAdapter extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    public ExpressTTNativeAdAdapter(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.0.0.4";
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void loadAd(Activity activity, com.valretix.ads.api.AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        // A missing activity, slot, app key or third-party block id skips the SDK start altogether
        // and ends in the same error 2008 as a failed start, because getInstance also answers null
        // when a start fails.
        TTAdManager manager = activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId()) ? null
                : ToutiaoManagerHolder.getInstance(getThirdPartyAppKey(), PackageUtil.getAppName(activity), activity);
        if (manager == null) {
            loadFailed(new AdError(2008, "third party instance failed"));
            return;
        }
        // These steps run only once a manager exists, so a failed start records neither the block
        // id, status 1 nor event 03.
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        // A slot without a size asks for a 0 by 0 express view; a slot of 360 by 240, for example,
        // asks for 360 by 240.
        com.valretix.ads.api.AdSlot.ADSize size = adSlot.getAdSize();
        manager.createAdNative(activity).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())
                .setSupportDeepLink(true)
                .setAdCount(adSlot.getAdCount())
                .setExpressViewAcceptedSize(size == null ? 0 : size.getWidth(), size == null ? 0 : size.getHeight())
                .build(), new ExpressNativeAdLoadListener(this, getAdEventListener()));
    }
}
