/*
 * Adapts one KsNativeAd to the framework's AbstractNativeData so callers can read its text, images
 * and logo and bind it to their own views. The constructor gathers the valid image URLs once,
 * while the other getters read the SDK object each time they are called. bindAdToView checks the
 * container and registers it with the SDK, attaching a KuaiShouNativeV2DataInteractionListener.
 * That listener sends shows and clicks both to eventListener and to the caller's callback through
 * the static notify helpers.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.nativead.KsImage;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouNativeV2Data extends AbstractNativeData {
    private static final String TAG = "ValretixAds_KuaiShouNativeV2Data";
    /**
     * This field is package-private so the interaction listener in the same package can send
     * events through it.
     */
    AdEventListener eventListener;
    private KsNativeAd mRealADData;
    /**
     * Stays null when the ad or its image list is null, and otherwise holds the URLs of the valid
     * images only, in SDK order, possibly none.
     */
    private List<String> mImageUrlList;

    KuaiShouNativeV2Data(AdEventListener adEventListener, KsNativeAd nativeADData) {
        eventListener = adEventListener;
        mRealADData = nativeADData;

        Log.d("xxxx", "KuaiShouNativeV2Data: "+nativeADData.getMaterialType());

        if (null != mRealADData) {
            List<KsImage> imagesList = mRealADData.getImageList();
            if (imagesList != null) {
                mImageUrlList = new ArrayList<>();
                for (KsImage image : imagesList) {
                    // Invalid images are skipped, so positions here can differ from getImageList;
                    // for example, images [A valid, B invalid, C valid] give [A, C].
                    if (image.isValid()) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
    }

    // Lets the interaction listener reach the protected callback helpers of the base class.
    static void notifyClickCallback(MGNativeAd.NativeAdInteractCallback callback) {
        callClickAdCallback(callback);
    }

    static void notifyShowCallback(MGNativeAd.NativeAdInteractCallback callback) {
        callShowAdCallback(callback);
    }

    @Override
    public void bindAdToView(
            NativeAdContainer container,
            List<View> viewsContainVideo,
            List<View> imageViews,
            MGNativeAd.NativeAdInteractCallback adInteractCallback) {
        AdError error = null;
        // The container is rejected with 4001 and an event of type -1 if it is null or not shown,
        // then the error callback runs at the end of the method.
        if (container == null || !container.isShown()) {
            error = new AdError(4001, "Native ads view container is null or invisible.");
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, error));
            }
        } else if (container.getChildCount() <= 0) {
            error = new AdError(4001, "The ads view container has not children.");
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, error));
            }
        } else {
            //将广告添加到view上，并注册交互事件
            List<View> clickViewList = new ArrayList<>();
            // Only the container is registered as the click view, so a tap anywhere inside it
            // counts as an ad click.
            clickViewList.add(container);
            if (null != mRealADData) {
                mRealADData.registerViewForInteraction(container, clickViewList, new KuaiShouNativeV2DataInteractionListener(this, adInteractCallback));
            } else {
                callErrorCallback(adInteractCallback, new AdError(-1, "Unknown error!"));
            }
            // Returning here skips the shared error callback below, since this branch has already
            // either registered the ad or reported its own error.
            return;
        }
        // Reached only from the two rejection branches above, so error is never null here.
        callErrorCallback(adInteractCallback, error);
    }

    @Override
    public String getActionText() {
        if (null != mRealADData) {
            // Interaction type 1 gives the "download now" label, and type 2, any other type or a
            // missing ad gives "view details".
            int type = mRealADData.getInteractionType();
            if (type == 1) {
                return "立即下载";
            } else if (type == 2) {
                return "查看详情";
            }
        }
        return "查看详情";
    }

    @Override
    public Bitmap getAdLogo() {
        if (null == mRealADData) {
            return null;
        }
        return mRealADData.getSdkLogo();
    }

    @Override
    public int getAdType() {
        // The same ad type, 0, is reported for every ad regardless of its material type.
        return 0;
    }

    @Override
    public String getDescription() {
        if (null == mRealADData) {
            return "";
        }
        return mRealADData.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        // Only the first image is checked, and an invalid first image gives "" without falling
        // back to later images.
        if (null != mRealADData && null != mRealADData.getImageList() && !mRealADData.getImageList().isEmpty()) {
            KsImage ksImage = mRealADData.getImageList().get(0);
            if (ksImage != null && ksImage.isValid()) {
                return ksImage.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        // Uses the same first-image rule as getIconUrl, so both return the same URL.
        if (null != mRealADData && null != mRealADData.getImageList() && !mRealADData.getImageList().isEmpty()) {
            KsImage ksImage = mRealADData.getImageList().get(0);
            if (ksImage != null && ksImage.isValid()) {
                return ksImage.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns null when the ad or its image list was null at construction, not an empty list.
        return mImageUrlList;
    }

    @Override
    public String getTitle() {
        if (null == mRealADData) {
            return "";
        }
        // The title is read from the ad's action description.
        return mRealADData.getActionDescription();
    }


}
