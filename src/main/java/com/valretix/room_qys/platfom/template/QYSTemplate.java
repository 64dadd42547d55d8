/*
 * Loads an express native ad through QYNativeAd into a LinearLayout that it creates, for the
 * host's express-native flow. loadAd validates the slot and third-party keys, initialises the
 * controller, reports "03", builds a container sized from the slot and starts the load.
 * QYSTemplateListener then supplies the ad data and forwards events. onRender must follow a
 * successful load, since it uses ad and the container; it shows the ad in the same container that
 * getAdView returns. setInteractListener stores the callback the listener uses for show, click and
 * close.
 */
package com.valretix.room_qys.platfom.template;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.quys.libs.open.QYNativeAd;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Describe: 趣用SK入口template广告
 */
@IChannel(key = "QYS", type = "Template")
public class QYSTemplate extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    private static final String TAG = "ValretixAds_QYSTemplate";

    private WeakReference<Activity> mActivity;
    private QYNativeAd ad;
    MGExpressAd.ExpressAdInteractCallback interactionListener;
    private AdEventListener eventListener;
    private ViewGroup adContainerForLoad;
    private ViewGroup adContainerForShow;
    public QYSTemplate(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }


    private void createContainer(Activity activity, AdSlot.ADSize size) {
        mActivity = new WeakReference<>(activity);
        // Load and show share one container, so the container that loadAd sizes is the one
        // onRender fills and getAdView returns.
        adContainerForShow = adContainerForLoad = new LinearLayout(activity);
//        获取广告尺寸的宽和高
        int width = size.getWidth();
        int height = size.getHeight();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

        adContainerForLoad.setLayoutParams(layoutParams);
    }


    public View getAdView() {
        return adContainerForShow;
    }


    @Override
    protected String getPlatformSDKVersion() {
        return "3.1.5";
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }


    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "Start to load express native ad: AppKey=" + getThirdPartyAppKey() + "， TPBlockId=" + getThirdPartyBlockId());

        eventListener = getAdEventListener();
        // A null slot, or an empty app key or block id, ends the load with status 4 and error 4001
        // before any library call.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey()
                    + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            this.setStatusCode(4);

            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        QYSController.getInstance().init(activity, getThirdPartyAppKey());
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        AdSlot.ADSize size = adSlot.getAdSize();
        if (size == null) {
            // Without a size, the container fills its parent's width and wraps its content height.
            size = new AdSlot.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
//设置广告容器即尺寸
        createContainer(activity, size);

        // The third-party block id needs two comma-separated parts, which become the library's two
        // ids.
        String[] blockIds = getThirdPartyBlockId().split(",");
        ad = new QYNativeAd(activity, blockIds[0], blockIds[1], new QYSTemplateListener(this));
        ad.loadAd();

    }


    public void onRender() {
        // eventListener is assigned in loadAd, so onRender depends on loadAd having been called
        // first.
        eventListener.onEvent(new AdEvent(3));
//在创建的adContainerForShow容器上设置广告容器
        ad.showAd(adContainerForShow);
    }


    public void setInteractListener(MGExpressAd.ExpressAdInteractCallback callback) {
        interactionListener = callback;
    }



}
