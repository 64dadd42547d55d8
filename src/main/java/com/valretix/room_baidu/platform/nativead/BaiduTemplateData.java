/*
 * Wraps one Baidu NativeResponse as an express native ad whose view is an XNativeView bound to
 * that response. render, and the SDK's exposure and click callbacks, each report an AdEvent to the
 * owning BaiduTemplate and then notify the host callback if one is set. Exposure and clicks are
 * tracked only if setNativeAdInteractionListener is called while the view exists; after destroy
 * the view is gone and no listener is registered.
 */
package com.valretix.room_baidu.platform.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.strategy.AdEvent;
import com.valretix.openapi.MGExpressAd;

/**
 * One Baidu template ad, shown in an XNativeView of the slot's size.
 */
class BaiduTemplateData implements ExpressNativeAdData {
    private final NativeResponse response;
    private final BaiduTemplate template;
    private XNativeView view;
    private MGExpressAd.ExpressAdInteractCallback callback;

    BaiduTemplateData(NativeResponse response, BaiduTemplate template, Activity activity, AdSlot.ADSize size) {
        this.response = response;
        this.template = template;
        view = new XNativeView(activity);
        view.setNativeItem(response);
        // Without a slot size the view gets no layout params and takes whatever its later parent
        // gives it.
        if (size != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(size.getWidth(), size.getHeight()));
        }
    }

    @Override
    public void render() {
        template.onEvent(new AdEvent(3, this));
        if (callback != null) {
            callback.onRender();
        }
    }

    @Override
    public View getExpressNativeAdView() {
        return view;
    }

    @Override
    public int getAdPatternType() {
        // Video material gives 4; every other material type gives 1.
        return NativeResponse.MaterialType.VIDEO.equals(response.getMaterialType()) ? 4 : 1;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback cb) {
        callback = cb;
        if (view == null) {
            return;
        }
        // The callbacks read the callback field when they fire, so a later call replaces the
        // target; the click event carries the current view.
        response.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                template.onEvent(new AdEvent(4, BaiduTemplateData.this));
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onAdClick() {
                template.onEvent(new AdEvent(5, BaiduTemplateData.this, view));
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
    }
}
