/*
 * Loads feed ads for a block and hands them to the app as native data. It runs the same input and
 * manager checks as the other loaders, then requests the slot's ad count with a fixed image size.
 * The anonymous FeedAdListener turns the SDK's answer into either loadFailed or setNativeADData
 * followed by loaded. Each TTFeedAd is wrapped in a TouTiaoNativeData that is given this platform.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.NativeData;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pangle fixed native ads: each TTFeedAd becomes a TouTiaoNativeData for the app to render.
 */
@IChannel(key = "Toutiao", type = "NativeV2")
public class FixedToutiaoNativeAd extends AbstractFixedNativePlatform {

    public FixedToutiaoNativeAd(SupplierBlockInfo supplierBlockInfo) {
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
        // A null manager covers both bad input and a failed SDK start; both end in error 2008
        // before any status or event is recorded.
        TTAdManager manager = activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId()) ? null
                : ToutiaoManagerHolder.getInstance(getThirdPartyAppKey(), PackageUtil.getAppName(activity), activity);
        if (manager == null) {
            loadFailed(new AdError(2008, "third party instance failed"));
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        // Only the ad count comes from the slot; the image size is always 640 by 320, whatever
        // size the slot carries.
        manager.createAdNative(activity).loadFeedAd(new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())
                .setSupportDeepLink(true)
                .setAdCount(adSlot.getAdCount())
                .setImageAcceptedSize(640, 320)
                .build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's own code and message are kept inside the text of error 1001, so both
                // survive in the reported error.
                loadFailed(new AdError(1001, "ErrorCode=" + code + ", ErrorMessage=" + message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A success that carries no ads counts as a failure, so loaded() is never reached
                // with an empty list.
                if (ads == null || ads.isEmpty()) {
                    loadFailed(new AdError(100101, "Ad request returned,  but ad data is empty."));
                    return;
                }
                // Ads are wrapped one to one in the SDK's order: three feed ads become three
                // TouTiaoNativeData items, and the data is set before loaded() is called.
                List<NativeData> data = new ArrayList<>();
                for (TTFeedAd ad : ads) {
                    data.add(new TouTiaoNativeData(FixedToutiaoNativeAd.this, ad));
                }
                setNativeADData(data);
                loaded();
            }
        });
    }

}
