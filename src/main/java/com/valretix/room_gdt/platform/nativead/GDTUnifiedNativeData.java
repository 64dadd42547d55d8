/*
 * Wraps one loaded unified native ad from the GDT SDK as the framework's native-ad data object.
 * Its getters read the wrapped ad and fall back to "", null or 0 when it is absent. bindAdToView
 * first checks the host container, then makes sure the container's first child sits inside the
 * SDK's own container. It then sends event 3, hands the views to the SDK and registers a
 * NativeAdInteractListener. That listener later routes exposure, click and error callbacks back
 * through the static notify helpers declared here.
 */
package com.valretix.room_gdt.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

   class GDTUnifiedNativeData extends AbstractNativeData {

    /**
     * Read directly by NativeAdInteractListener as well; it may be null, so every use is guarded.
     */
    AdEventListener eventListener;

    /**
     * May be null; bindAdToView and every data getter check it before use.
     */
    private NativeUnifiedADData unifiedAdData;

    GDTUnifiedNativeData(AdEventListener eventListener, NativeUnifiedADData unifiedAdData) {
        this.eventListener = eventListener;
        this.unifiedAdData = unifiedAdData;
    }

    // Lets the interaction listener reach the inherited callback helpers
    static void notifyError(MGNativeAd.NativeAdInteractCallback callback, AdError adError) {
        AbstractNativeData.callErrorCallback(callback, adError);
    }

    static void notifyShow(MGNativeAd.NativeAdInteractCallback callback) {
        AbstractNativeData.callShowAdCallback(callback);
    }

    static void notifyClick(MGNativeAd.NativeAdInteractCallback callback) {
        AbstractNativeData.callClickAdCallback(callback);
    }

    NativeUnifiedADData getUnifiedAdData() {
        return unifiedAdData;
    }

    @Override
    public void bindAdToView(NativeAdContainer container, List<View> clickableViews,
                             List<View> creativeViews, final MGNativeAd.NativeAdInteractCallback callback) {
        // 判断容器是否可用
        if (null == container || !container.isShown()) {
            // A missing or hidden container gets error 4001 in two places, the event listener as
            // event -1 and the caller's callback, and nothing is bound.
            if (null != eventListener) {
                eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                        -1, this,
                        new AdError(4001, "Native ads view container is null or invisible.")));
            }
            AbstractNativeData.callErrorCallback(callback,
                    new AdError(4001, "Native ads view container is null or invisible."));
            return;
        }

        // 判断容器是否有子View
        if (container.getChildCount() <= 0) {
            // An empty container leaves no first child to wrap below, so it fails the same way
            // with 4001.
            if (null != eventListener) {
                String errorMsg = "The ads view container has not children.";
                eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                        -1, this,
                        new AdError(4001, errorMsg)));
            }
            AbstractNativeData.callErrorCallback(callback,
                    new AdError(4001, "The ads view container has not children."));
            return;
        }

        // 判断是否有可用的广告数据
        if (null == unifiedAdData) {
            // Without SDK data there is nothing to bind; this is reported with code -1.
            if (null != eventListener) {
                eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                        -1, this, new AdError(-1,
                        "Unknown error!")));
            }
            AbstractNativeData.callErrorCallback(callback,
                    new AdError(-1, "Unknown error!")); // 回调接口
            return;
        }

        // 判断是否需要处理容器
        View childView = container.getChildAt(0);
        com.qq.e.ads.nativ.widget.NativeAdContainer gdtContainer;
        // Only the first child is examined. If it already is the SDK container it is reused, so
        // binding again adds no second wrapper.
        if (AbstractNativeData.isGDTADContainer(childView)) {
            LogUtil.d("已经是GDTADContainer, 不进行操作...");
            gdtContainer = (com.qq.e.ads.nativ.widget.NativeAdContainer) childView;
        } else {
            LogUtil.d("不是GDTADContainer, 添加...");
            // All children are removed: the first is moved into the new wrapper and any others are
            // dropped. It must be detached before addView, since a View can have only one parent.
            container.removeAllViews();
            gdtContainer = new com.qq.e.ads.nativ.widget.NativeAdContainer(container.getContext());
            gdtContainer.addView(childView);
            container.addView(gdtContainer);
        }
        // The caller's list is changed in place: the wrapper is appended, then the creative views.
        // When clickableViews is null, creativeViews are ignored as well.
        if (null != clickableViews) {
            clickableViews.add(gdtContainer);
            if (null != creativeViews) {
                clickableViews.addAll(creativeViews);
            }
        }

        // 回调接口
        if (null != eventListener) {
            // Event 3 is sent before the SDK bind call below.
            eventListener.onEvent(new com.valretix.core.strategy.AdEvent(
                    3, this));
        }

        // The host's context and the wrapper go to the SDK, with no layout params.
        unifiedAdData.bindAdToView(container.getContext() /* Context */,
                gdtContainer /* 广告的容器 */, null /* NativeAdContainer的LayoutParams */,
                clickableViews /* 可点击的View的列表 */);
        // A new listener is set on each bind, which ties later SDK callbacks to this object and to
        // this call's callback.
        unifiedAdData.setNativeAdEventListener(new NativeAdInteractListener(this, callback));
    }


    @Override
    public String getTitle() {
        if (null == unifiedAdData) {
            return "";
        }
        return unifiedAdData.getTitle();
    }

    @Override
    public String getDescription() {
        if (null == unifiedAdData) {
            return "";
        }
        return unifiedAdData.getDesc();
    }

    @Override
    public String getImageUrl() {
        if (null == unifiedAdData) {
            return "";
        }
        return unifiedAdData.getImgUrl();
    }

    @Override
    public String getIconUrl() {
        if (null == unifiedAdData) {
            return "";
        }
        return unifiedAdData.getIconUrl();
    }

    @Override
    public Bitmap getAdLogo() {
        // No logo bitmap is supplied.
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (null == unifiedAdData) {
            // Unlike the string getters, this returns null rather than an empty value when there
            // is no data.
            return null;
        }
        return unifiedAdData.getImgList();
    }

    @Override
    public String getActionText() {
        // A fixed label that does not depend on the ad data.
        return "查看详情";
    }

    @Override
    public int getAdType() {
        if (null == unifiedAdData) {
            return 0;
        }
        // The SDK pattern is remapped, e.g. 1 becomes 2 and 4 becomes 1. Unknown patterns give 0,
        // the same as missing data.
        int adPatternType = unifiedAdData.getAdPatternType();
        switch (adPatternType) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

}
