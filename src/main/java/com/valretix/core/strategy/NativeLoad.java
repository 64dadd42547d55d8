/*
 * Drives one native or express load and turns its result into the event the app expects. next
 * takes the next usable platform of the given base class from the walk, makes this object its
 * event listener and loads the slot. onEvent accepts a type-1 event only from the current platform
 * and forwards a copy of its data, while a type-2 event records the AdError and moves on.
 * mLastError starts as a config error, so a block with no usable network reports that.
 */
package com.valretix.core.strategy;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.platform.nativead.AbstractNativePlatform;
import com.valretix.plugins.ChannelLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One native or express load: the block's networks are tried in the order of the block table until
 * one loads. The app's listener then gets AdEvent(1, list of items), or AdEvent(2, AdError) when
 * none did.
 */
final class NativeLoad implements AdEventListener {

    private static final String TAG = "ValretixAds_NativeLoad";
    private final String mAdType;
    private final Activity mActivity;
    private final AdSlot mSlot;
    private final AdEventListener mListener;
    private final List<SupplierBlockInfo> mSuppliers;
    private final ChannelLoader.Walk<AbstractNativePlatform> mWalk;
    private AbstractNativePlatform mCurrent;
    private AdError mLastError;

    NativeLoad(String adType, Class<? extends AbstractNativePlatform> base, Activity activity, AdSlot slot,
               AdEventListener listener) {
        mAdType = adType;
        // The walk is given a check on isSDKIncluded and isSupported, which it applies to each
        // supplier's platform.
        mWalk = new ChannelLoader.Walk<>(adType, base, false, p -> p.isSDKIncluded() && p.isSupported());
        mActivity = activity;
        mSlot = slot;
        mListener = listener;
        String blockId = slot == null ? null : slot.getBlockId();
        mSuppliers = SupplierConfig.get(blockId);
        // With slot null, blockId is null, SupplierConfig.get returns an empty list, and this
        // error is what the app receives.
        mLastError = new AdError(ValretixAdsError.CONFIG_ERROR.ordinal(), "no network serves block " + blockId);
    }

    void next() {
        AbstractNativePlatform p = mWalk.next(mSuppliers);
        if (p != null) {
            LogUtil.i(TAG, mSlot.getBlockId() + " loads " + mAdType + " from " + mWalk.info.getChannelKey());
            mCurrent = p;
            p.setAdEventListener(this);
            p.loadAd(mActivity, mSlot);
            return;
        }
        mCurrent = null;
        if (mListener != null) {
            mListener.onEvent(new AdEvent(2, mLastError));
        }
    }

    @Override
    public void onEvent(AdEvent event) {
        Object first = event.getExtras().length > 0 ? event.getExtras()[0] : null;
        // Success counts only when extras[0] is the current platform. Clearing mCurrent then makes
        // every later event from any platform a no-op.
        if (event.getType() == 1 && first == mCurrent && mCurrent != null) {
            mCurrent = null;
            if (mListener != null) {
                // The platform's data is copied into a new list before it reaches the app.
                mListener.onEvent(new AdEvent(1, new ArrayList<>(((AbstractNativePlatform<?>) first).getNativeADData())));
            }
        } else if (event.getType() == 2 && mCurrent != null) {
            if (first instanceof AdError) {
                mLastError = (AdError) first;
            }
            next();
        }
    }
}
