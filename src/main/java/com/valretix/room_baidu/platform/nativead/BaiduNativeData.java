/*
 * Wraps one Baidu feed NativeResponse as generic native-ad data. The getters read text, images and
 * material type from the response. bindAdToView attaches the ad to a host container: it rejects a
 * null, hidden or childless container, then records an impression, notifies the AdEventListener
 * and the interaction callback, and stores the callback. Every registered view sends clicks to
 * onClick, which hands the click to the response and reports it through the callback stored by the
 * last successful bind.
 */
package com.valretix.room_baidu.platform.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.List;

/**
 * When no response is held, the string getters return an empty string, the list getter returns
 * null and getAdType returns 0.
 */
class BaiduNativeData extends AbstractNativeData implements View.OnClickListener {

    /**
     * Set only by the constructor. When null, the getters return defaults, and bind and click
     * report errors instead of acting.
     */
    private NativeResponse nativeResponse;

    private List<View> clickViews;

    private List<View> extraClickViews;

    /**
     * Captured by bindAdToView and reused by onClick for click and error notifications; null until
     * a bind succeeds.
     */
    private MGNativeAd.NativeAdInteractCallback interactCallback;

    private AdEventListener eventListener;

    public BaiduNativeData(AdEventListener eventListener, NativeResponse nativeResponse) {
        this.eventListener = eventListener;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public String getTitle() {
        if (null == nativeResponse) {
            return "";
        }
        return nativeResponse.getTitle();
    }

    @Override
    public String getDescription() {
        if (null == nativeResponse) {
            return "";
        }
        return nativeResponse.getDesc();
    }

    @Override
    public String getActionText() {
        if (null == nativeResponse) {
            return "";
        }
        // The label depends only on whether the response is an app download; both choices are
        // fixed strings.
        if (nativeResponse.isDownloadApp()) {
            return "立即下载";
        }
        return "查看详情";
    }

    @Override
    public String getImageUrl() {
        if (null == nativeResponse) {
            return "";
        }
        return nativeResponse.getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        if (null == nativeResponse) {
            return null;
        }
        return nativeResponse.getMultiPicUrls();
    }

    @Override
    public String getIconUrl() {
        if (null == nativeResponse) {
            return "";
        }
        return nativeResponse.getIconUrl();
    }

    @Override
    public int getAdType() {
        if (null == nativeResponse) {
            return 0;
        }
        // NORMAL maps to 1 and VIDEO maps to 4; any other material type falls through to 0.
        NativeResponse.MaterialType materialType = nativeResponse.getMaterialType();
        if (NativeResponse.MaterialType.NORMAL.equals(materialType)) {
            return 1;
        }
        if (NativeResponse.MaterialType.VIDEO.equals(materialType)) {
            return 4;
        }
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public void bindAdToView(NativeAdContainer container, List<View> clickViews, List<View> creativeViews,
                             MGNativeAd.NativeAdInteractCallback interactCallback) {
        // 容器为空或不可见时回调展示错误。
        if (container == null || !container.isShown()) {
            // The interaction callback is notified even when no event listener is set, with its
            // own AdError carrying the same code 4001.
            if (null != eventListener) {
                AdError error = new AdError(4001, "Native ads view container is null or invisible.");
                eventListener.onEvent(new AdEvent(-1, this, error));
            }
            AdError error = new AdError(4001, "Native ads view container is null or invisible.");
            //  调用错误回调.
            callErrorCallback(interactCallback, error);
            return;
        }

        // 无法获取子View时回调展示错误。
        if (container.getChildCount() <= 0) {
            AdError error;
            if (null != eventListener) {
                error = new AdError(4001, "The ads view container has not children.");
                eventListener.onEvent(new AdEvent(-1, this, error));
            }
            error = new AdError(4001, "The ads view container has not children.");
            //  调用错误回调.
            callErrorCallback(interactCallback, error);
            return;
        }

        // 当数据为空时回调展示错误。
        if (null != nativeResponse) {
            //移除广点通的view
            checkRemoveGDTView(container);
            // The container itself becomes clickable, as well as the views passed in below.
            container.setOnClickListener(this);
            if (null != eventListener) {
                // Event 3 is sent before recordImpression and event 4 after it, so the listener
                // sees the two events around the impression report.
                eventListener.onEvent(new AdEvent(3, this));
            }
            //  展示上报
            nativeResponse.recordImpression(container);
            if (null != eventListener) {
                eventListener.onEvent(new AdEvent(4, this));
            }
            callShowAdCallback(interactCallback);
            // The callback is stored after the show callback fires, and any later click on the
            // registered views reuses it.
            this.clickViews = clickViews;
            this.extraClickViews = creativeViews;
            this.interactCallback = interactCallback;
            // Null lists are skipped, and each listed view's existing click listener is replaced
            // by this object.
            if (null != clickViews) {
                for (View view : clickViews) {
                    view.setOnClickListener(this);
                }
            }
            if (null != creativeViews) {
                for (View view : creativeViews) {
                    view.setOnClickListener(this);
                }
            }
            return;
        }

        // Reached only when the response is null; unlike the container checks, this path notifies
        // only the interaction callback, with code -1.
        AdError error;
        error = new AdError(-1, "Unknown error!");
        //  调用错误回调.
        callErrorCallback(interactCallback, error);
        return;
    }

    @Override
    public void onClick(View v) {
        // A successful click is forwarded to the SDK first, then event 5 carries the clicked view,
        // then the host callback is called.
        if (null != nativeResponse) {
            nativeResponse.handleClick(v);
            if (null != eventListener) {
                eventListener.onEvent(new AdEvent(5, this, v));
            }
            callClickAdCallback(interactCallback);
        } else {
            // With no response, the click is not forwarded. Instead, code -1 goes to both the
            // listener and the stored callback.
            LogUtil.e("The ad view is clicked, but the ad data instance is null.");
            if (null != eventListener) {
                AdError error = new AdError(-1, "Unknown error!");
                eventListener.onEvent(new AdEvent(-1, this, error));
            }
            AdError error = new AdError(-1, "Unknown error!");
            //  调用错误回调.
            callErrorCallback(interactCallback, error);
        }
    }
}
