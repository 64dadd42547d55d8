/*
 * Registers a Baidu express (template) ad loader under channel "Baidu" and type "Template". loadAd
 * lets the base class record the request, validates the activity, slot and third-party ids, then
 * sets status 1, reports the request, starts the SDK and asks BaiduNativeManager for feed ads.
 * Results go to BaiduTemplateFeedListener, which receives this platform, the activity and the
 * slot.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.RequestParameters;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.ClientProperties;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.lang.ref.WeakReference;

/**
 * Baidu express (template) ads; BaiduTemplateFeedListener turns the result into BaiduTemplateData.
 */
@IChannel(key = "Baidu", type = "Template")
public class BaiduTemplate extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    /**
     * Starts as an empty reference so it is never null; loadAd replaces it on every call, before
     * validation, and the weak hold lets a finished activity be collected.
     */
    WeakReference<Activity> mActivity = new WeakReference<>(null);

    public BaiduTemplate(SupplierBlockInfo supplierBlockInfo) {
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
        super.loadAd(activity, adSlot);
        mActivity = new WeakReference<>(activity);
        // Any missing argument fails with 4001 before the SDK is touched or the status changes.
        if (activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId())) {
            loadFailed(new AdError(4001, "Invalid arguments."));
            return;
        }
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        BaiDuSDKController.getInstance().init(activity, getThirdPartyAppKey());
        new BaiduNativeManager(activity, getThirdPartyBlockId()).loadFeedAd(
                new RequestParameters.Builder().downloadAppConfirmPolicy(1).build(),
                new BaiduTemplateFeedListener(this, activity, adSlot));
    }
}
