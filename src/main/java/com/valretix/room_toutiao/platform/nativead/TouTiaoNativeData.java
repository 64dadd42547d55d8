/*
 * Adapts one SDK feed ad to the AbstractNativeData contract. The constructor copies the URLs of
 * valid images; the getters read title, description, logo, icon and type from the ad, falling back
 * to empty or default values when it is missing. bindAdToView checks the caller's container, adds
 * a 20 dp logo at its bottom right, reports event 3 and registers the click and creative views
 * with the SDK, whose callbacks then pass through NativeAdInteractionListener to eventListener and
 * the caller's callback.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.DensityUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

public class TouTiaoNativeData extends AbstractNativeData {

    private TTFeedAd mRealADData;

    /**
     * Stays null when the ad or its image list is null.
     */
    private List<String> mImageUrlList;

    /**
     * May be null; bindAdToView checks it before each event.
     */
    AdEventListener eventListener;

    TouTiaoNativeData(AdEventListener listener, TTFeedAd touTiaoNativeAd) {
        eventListener=listener;
        mRealADData = touTiaoNativeAd;
        if (mRealADData != null) {
            List<TTImage> list = mRealADData.getImageList();
            if (list != null) {
                mImageUrlList = new ArrayList<>();
                for (TTImage ttImage : list) {
                    // Invalid images are skipped, so this list can be shorter than the ad's own
                    // list, or empty.
                    if(ttImage.isValid()){
                        mImageUrlList.add(ttImage.getImageUrl());
                    }
                }
            }
        }
    }

    // Lets the listeners of this package reach the protected callbacks of AbstractNativeData.
    static void notifyClick(MGNativeAd.NativeAdInteractCallback callback) {
        callClickAdCallback(callback);
    }

    static void notifyShow(MGNativeAd.NativeAdInteractCallback callback) {
        callShowAdCallback(callback);
    }

    @Override
    public void bindAdToView(NativeAdContainer adContainer, List<View> clickView, List<View> creativeView, MGNativeAd.NativeAdInteractCallback interactCallback) {
        // Each container check reports error 4001 twice, as event -1 to eventListener and to the
        // caller's callback, and returns before the ad is touched.
        if (adContainer == null || !adContainer.isShown()) {
            if(eventListener!=null){
                eventListener.onEvent(new AdEvent(-1,TouTiaoNativeData.this,new AdError(4001,"Native ads view container is null or invisible.")));
            }
            callErrorCallback(interactCallback, new AdError(4001, "Native ads view container is null or invisible."));
            return;
        }
        // A container with no children fails with the same code 4001 but its own message.
        if (adContainer.getChildCount() <= 0) {
            if(eventListener!=null){
                eventListener.onEvent(new AdEvent(-1,TouTiaoNativeData.this,new AdError(4001,"The ads view container has not children.")));
            }
            callErrorCallback(interactCallback, new AdError(4001, "The ads view container has not children."));
            return;
        }
        if (mRealADData != null) {
            checkRemoveGDTView(adContainer);
            Context context = adContainer.getContext();
            // The logo is a square of 20 dp in pixels for this context.
            int logoSize = DensityUtil.dip2px(context, 20.0F);
            ImageView adLogoView = new ImageView(context);
            adLogoView.setImageBitmap(mRealADData.getAdLogo());
            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoSize, logoSize);
            logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Added after the caller's views, so it comes last in the container's child order.
            adContainer.addView(adLogoView, logoParams);

            if(eventListener!=null){
                // Event 3 is reported before registration, so it is sent on every successful bind
                // whether or not a show follows.
                eventListener.onEvent(new AdEvent(3,TouTiaoNativeData.this));
            }

            // Each bind creates a new NativeAdInteractionListener holding that call's
            // interactCallback.
            mRealADData.registerViewForInteraction(adContainer, clickView, creativeView, new NativeAdInteractionListener(this,interactCallback));
        } else {
            // A null ad fails with -1 and, unlike the container checks, sends no event to
            // eventListener.
            callErrorCallback(interactCallback, new AdError(-1, "Unknown error!"));
        }
    }

    @Override
    public String getActionText() {
        // Default label, kept for a missing ad and any interaction type other than 4 or 5.
        String result = "查看详情";
        if (mRealADData != null) {
            int interactionType = mRealADData.getInteractionType();
            // Example: type 4 gets the download label, 5 the phone label, and 3 keeps the default.
            if (interactionType == 4) {
                result =  "立即下载";
            } else if (interactionType == 5) {
                result =  "拨打电话";
            }
        }
        return result;
    }

    @Override
    public Bitmap getAdLogo() {
        return mRealADData == null ? null : mRealADData.getAdLogo();
    }

    @Override
    public int getAdType() {
        int result = 0;
        if (mRealADData == null) {
            return result;
        }
        // maps the TouTiao image mode to the native ad type
        switch (mRealADData.getImageMode()) {
            // Example: image mode 3 gives type 1 and mode 4 gives 3; an unlisted mode such as 1
            // leaves 0, the same value as a missing ad.
            case 2:
                result = 2;
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 3;
                break;
            case 5:
                result = 4;
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public String getDescription() {
        return mRealADData == null ? "" : mRealADData.getDescription();
    }

    @Override
    public String getIconUrl() {
        String iconUrl = "";
        // A null or invalid icon leaves the empty string.
        if (mRealADData != null && mRealADData.getIcon() != null) {
            if(mRealADData.getIcon().isValid()){
                iconUrl = mRealADData.getIcon().getImageUrl();
            }
        }
        return iconUrl;
    }

    @Override
    public String getImageUrl() {
        String url = "";
        // Only the first valid image counts; a null or empty list gives an empty string.
        if (mImageUrlList != null && mImageUrlList.size() != 0) {
            url = mImageUrlList.get(0);
        }
        return url;
    }

    @Override
    public List<String> getImageUrlList() {
        // Returned as the stored list itself, and null when the ad had no image list.
        return mImageUrlList;
    }

    @Override
    public String getTitle() {
        // An empty string stands in for the title when there is no ad.
        return mRealADData == null ? "" : mRealADData.getTitle();
    }

}
