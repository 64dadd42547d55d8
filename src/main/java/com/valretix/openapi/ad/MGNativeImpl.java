/*
 * Native ad facade that loads ads for an AdSlot through the shared FixedNativeAdStrategy and
 * relays the results to the caller's callback through MainThreadScheduler. load() posts a failure
 * task if the SDK is not initialized, the activity is missing or the block id is empty. Otherwise
 * it marks the ad as loaded and starts the strategy. The inner listener maps strategy events to
 * loaded or failed tasks.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.FixedNativeAdStrategy;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {

    private AdSlot mAdSlot;

    private NativeAdListener mProxyListener;

    public MGNativeImpl(Activity activity, AdSlot adSlot, NativeAdLoadCallback callback) {
        // adSlot must not be null, since its block id is read before any field is set.
        super(activity, adSlot.getBlockId(), callback);
        mProxyListener = new NativeAdListener();
        this.mAdSlot = adSlot;
        // The strategy is initialized here only if the SDK is already ready; loadAd also does it.
        if (ValreTixAdSDK.isSdkReady()) {
            FixedNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            // SDK 未初始化
            MainThreadScheduler.post(new NativeNotInitTask(this));
            return;
        }

        // TextUtils.isEmpty treats both a null and an empty block id as missing.
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new NativeMissingParamsTask(this));
            return;
        }

        alreadyCallLoad = true;

        FixedNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mProxyListener);
    }


    class NativeAdListener implements AdEventListener {

        // 外部广告对象，供回调任务访问
        final MGNativeImpl adImpl = MGNativeImpl.this;

        private NativeAdListener() {
        }

        @Override
        public void onEvent(AdEvent event) {
            Runnable runnable;
            // Only event types 1 and 2 are forwarded, as loaded and failed; every other type
            // returns without posting anything.
            switch (event.getType()) {
                case 1:
                    runnable = new NativeLoadedTask(this, event);
                    break;
                case 2:
                    runnable = new NativeLoadFailedTask(this, event);
                    break;
                default:
                    return;
            }
            MainThreadScheduler.post(runnable);
        }
    }

}
