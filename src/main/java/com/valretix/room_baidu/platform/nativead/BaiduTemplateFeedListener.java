/*
 * Turns Baidu feed load results for a template ad into status codes and AdEvents on the template's
 * listener. Three cases fail: an SDK failure, a released activity and an empty result list. Each
 * sets status 4 and sends event type 2 with its own error code. On success, each NativeResponse is
 * wrapped in a BaiduTemplateData bound to the template, its current activity and the slot's ad
 * size, and the list is stored on the template. The status then moves to 2, an event is reported,
 * event 1 goes to the listener, and finally the status becomes 3.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;

import java.util.ArrayList;
import java.util.List;

class BaiduTemplateFeedListener implements BaiduNativeManager.FeedAdListener {
    final BaiduTemplate template;
    final Activity activity;
    final AdSlot slot;

    BaiduTemplateFeedListener(BaiduTemplate BaiduTemplate, Activity activity, AdSlot slot) {
        this.template = BaiduTemplate;
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        LogUtil.w("ValretixAds_BaiduTemplate", "onNativeFail()： " + nativeErrorCode.toString());
        template.setStatusCode(4);
        if (template.getAdEventListener() != null) {
            AdEvent adEvent = new AdEvent(2,
                    new AdError(100103, nativeErrorCode.toString()));
            template.getAdEventListener().onEvent(adEvent);
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A cleared template activity counts as destroyed even if the constructor's activity is
        // set, because the wrappers below are built with template.mActivity.get().
        if (activity == null || template.mActivity.get() == null) {
            LogUtil.w("ValretixAds_BaiduTemplate", "Load ads failed, the activity is destroy");
            template.setStatusCode(4);
            if (template.getAdEventListener() != null) {
                AdEvent event = new AdEvent(2,
                        new AdError(6000, "activity have been distroy"));
                template.getAdEventListener().onEvent(event);
            }
        } else {
            if (list == null || list.isEmpty()) {
                LogUtil.w("ValretixAds_BaiduTemplate", "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                /** 广告请求失败 */
                template.setStatusCode(4);

                if (template.getAdEventListener() != null) {
                    AdEvent adEvent = new AdEvent(2,
                            new AdError(1001, "No AD ready."));
                    template.getAdEventListener().onEvent(adEvent);
                }

            } else {
                LogUtil.i("ValretixAds_BaiduTemplate", "Express native ads load success : " + list);
                List nativeList = new ArrayList<>();
                for (NativeResponse nativeResponse : list) {
                    nativeList.add(new BaiduTemplateData(nativeResponse, template,
                            template.mActivity.get(), slot.getAdSize()));
                }

                // The data is stored before status 2 and event 1, so a listener can read it when
                // the success event arrives.
                template.setNativeADData(nativeList);

                /** 广告请求完成 */
                template.setStatusCode(2);
                /** 事件上报，广告素材下载完成 */
                template.reportEvent("04");

                if (template.getAdEventListener() != null) {
                    AdEvent adEvent = new AdEvent(1, template);
                    template.getAdEventListener().onEvent(adEvent);
                }
                // Status 3 is set only after the listener has returned from event 1.
                template.setStatusCode(3);
            }
        }
    }

    /**
     * Landing-page close and video download results are ignored here.
     */
    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
