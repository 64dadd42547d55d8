/*
 * Loads draw express ads and holds back the result until every ad's render has answered. loadAd
 * refuses a second load while callLoad is set, then passes the slot size to
 * DrawExpressLoadListener. Each DrawAdListener hands its render outcome to onRendered. onRendered
 * counts nowGetAdSize down, collects successes in adDataList, and on the last answer clears
 * callLoad and reports the load. DrawAdListener is at once the SDK listener and the
 * ExpressNativeAdData the app receives, and it posts show, click and render to the app's callback
 * on the main thread.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Pangle express draw (full-screen video feed) ads. DrawExpressLoadListener renders every ad at
 * load; the load is reported once all renders have answered: loaded with the rendered ones, or
 * failed when none rendered.
 */
@IChannel(key = "Toutiao_V2", type = "Template")
public class TTDrawExpress extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    /**
     * Set when a load starts and cleared only in onRendered after the last render answer, so it
     * blocks overlapping loads on this platform.
     */
    boolean callLoad = false;
    /**
     * The number of render answers still awaited; onRendered decrements it and reports once it
     * drops to zero or below.
     */
    int nowGetAdSize;
    int nowgetADSizeForFailed;
    /**
     * Successfully rendered ads in the order their renders succeeded; onRendered reads it to
     * decide between loaded and failed.
     */
    final List<ExpressNativeAdData> adDataList = new ArrayList<>();
    /**
     * A weak reference does not keep the activity from being collected; it starts empty and is
     * replaced on each load.
     */
    WeakReference<Activity> mActivityWR = new WeakReference<>(null);

    public TTDrawExpress(SupplierBlockInfo supplierBlockInfo) {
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
        mActivityWR = new WeakReference<>(activity);
        TTAdManager manager = activity == null || adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey())
                || TextUtils.isEmpty(getThirdPartyBlockId()) ? null
                : ToutiaoManagerHolder.getInstance(getThirdPartyAppKey(), PackageUtil.getAppName(activity), activity);
        // A load already in progress also fails with error 2008, because callLoad stays true until
        // every render of the earlier load has answered.
        if (manager == null || callLoad) {
            loadFailed(new AdError(2008, "third party instance failed or loading"));
            return;
        }
        callLoad = true;
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        com.valretix.ads.api.AdSlot.ADSize size = adSlot.getAdSize();
        // w and h go both to the SDK slot and to the load listener; a missing size becomes 0 by 0.
        float w = size == null ? 0 : size.getWidth();
        float h = size == null ? 0 : size.getHeight();
        manager.createAdNative(activity).loadExpressDrawFeedAd(new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId()).setSupportDeepLink(true).setAdCount(adSlot.getAdCount())
                .setExpressViewAcceptedSize(w, h).build(), new DrawExpressLoadListener(this, getAdEventListener(), w, h));
    }

    /** One render answered; the last answer reports the load. */
    private void onRendered(DrawAdListener ad, boolean ok) {
        // Example: with the count at 3, the answers ok, fail, ok bring it to 0 with two ads in
        // adDataList, so loaded() reports those two.
        nowGetAdSize--;
        if (ok) {
            adDataList.add(ad);
        }
        // Every answer but the last returns here without reporting anything.
        if (nowGetAdSize > 0) {
            return;
        }
        callLoad = false;
        // When every render has failed, the load fails with error 1003 and no data is set.
        if (adDataList.isEmpty()) {
            loadFailed(new AdError(1003, "all draw ads failed to render"));
            return;
        }
        // A copy is passed, so the list handed over is not the one onRendered keeps adding to.
        setNativeADData(new ArrayList<>(adDataList));
        loaded();
    }

    /** One draw ad: its SDK callbacks, and the item the app gets. */
    class DrawAdListener implements TTNativeExpressAd.ExpressAdInteractionListener,
            TTNativeExpressAd.ExpressVideoAdListener, ExpressNativeAdData {
        final TTNativeExpressAd ad;
        /**
         * Stays null until the app calls setNativeAdInteractionListener, so events that arrive
         * before then reach only onEvent.
         */
        MGExpressAd.ExpressAdInteractCallback callback;

        DrawAdListener(TTNativeExpressAd ad, Context context, float width, float height) {
            this.ad = ad;
        }

        @Override
        public void onAdClicked(View view, int type) {
            // The platform event, which also carries the clicked view, is raised on the calling
            // thread, while the app's callback is posted to the main thread.
            onEvent(new AdEvent(5, this, view));
            if (callback != null) {
                MainThreadScheduler.post(callback::onClick);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            onEvent(new AdEvent(4, this));
            if (callback != null) {
                MainThreadScheduler.post(callback::onShow);
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // A failure and a success both count as one answer; only a success puts this ad into
            // the load's result.
            onRendered(this, false);
        }

        @Override
        public void onRenderSuccess(View view, float w, float h) {
            onRendered(this, true);
        }

        @Override
        public void onClickRetry() {
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }

        @Override
        public void onVideoAdComplete() {
        }

        @Override
        public void onVideoAdContinuePlay() {
        }

        @Override
        public void onVideoAdPaused() {
        }

        @Override
        public void onVideoAdStartPlay() {
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
        }

        @Override
        public void onVideoLoad() {
        }

        @Override
        public void render() {
            // Rendering already happened at load time, so this only raises event 3 and forwards
            // onRender to the app's callback.
            onEvent(new AdEvent(3, this));
            if (callback != null) {
                MainThreadScheduler.post(callback::onRender);
            }
        }

        @Override
        public View getExpressNativeAdView() {
            return ad.getExpressAdView();
        }

        @Override
        public int getAdPatternType() {
            // The SDK's image mode is passed through unchanged as the pattern type, with no
            // mapping.
            return ad.getImageMode();
        }

        @Override
        public void destroy() {
            ad.destroy();
        }

        @Override
        public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback cb) {
            // Replaces any earlier callback; passing null stops forwarding, because every event
            // checks the callback for null.
            callback = cb;
        }
    }
}
