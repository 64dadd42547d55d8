/*
 * Banner front end that forwards load, show, validity checks and release to the BannerStrategy
 * singleton, keyed by mMediaBlockId. Every strategy event is turned into a Runnable posted through
 * MainThreadScheduler, which is how the user's BannerAdCallback gets called. One BannerListener
 * serves as the proxy for both load and interaction events. Early failures, such as the SDK not
 * being ready or the activity being gone, are also reported through posted tasks rather than
 * thrown.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {

    /**
     * Created once in the constructor and reused by both load and show, so all strategy events go
     * through one object.
     */
    private BannerListener mProxyListener;
    private AdSlot mAdSlot;

    public MGBannerAdImpl(Activity activity, AdSlot adslot, MGBannerAd.BannerAdCallback callback) {
        super(activity,adslot.getBlockId(),callback);
        this.mAdSlot = adslot;
        mProxyListener = new BannerListener();
    }

    @Override
    public void destroy() {
        BannerStrategy.getInstance().release(mMediaBlockId);
    }

    @Override
    public boolean isValid() {

        // The alreadyCallLoad flag is set by load or show. Until one of them has run, isValid is
        // false whatever the strategy holds.
        if(!alreadyCallLoad){
            Log.d("tag_valretix","isReady: false, by didn't call load()");
            return false;
        }

        return BannerStrategy.getInstance().isLoadSuccessful(mMediaBlockId);
    }

    @Override
    public void load() {
        // When the SDK is not ready nothing is loaded and the flag stays false, so isValid keeps
        // returning false.
        if(!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new BannerSdkNotReadyLoadTask(this));
            return;
        }
        // The activity is checked before the flag is set, so a missing activity leaves the flag
        // unchanged.
        if (mActivity.get() != null) {
            alreadyCallLoad = true;
            BannerStrategy.getInstance().load(mAdSlot, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new BannerLoadInvalidArgsTask(this));
        }
    }

    /**
     * @param viewGroup Banner广告位要展示的Group
     */
    @Override
    public void show(ViewGroup viewGroup) {
        if (mActivity.get() != null) {
            // show sets the flag as well, so isValid can become true after show without a prior
            // load. Unlike load, show does not check whether the SDK is ready.
            alreadyCallLoad = true;
            BannerStrategy.getInstance().chooseAndShow(mMediaBlockId, viewGroup, mActivity.get(), mProxyListener);
        } else {
            MainThreadScheduler.post(new BannerLoadNoActivityTask(this));
        }
    }

    class BannerListener implements ValretixBannerAd.AdLoadListener, ValretixBannerAd.AdInteractionListener {

        /**
         * Lets the posted tasks reach the outer ad and its callback.
         */
        final MGBannerAdImpl owner = MGBannerAdImpl.this;

        private BannerListener() {}

        @Override
        public void onAdLoaded(String blockId) {
            MainThreadScheduler.post(new BannerLoadedTask(this));
        }

        @Override
        public void onAdLoadFailed(String blockId, int errorCode, String message) {
            MainThreadScheduler.post(new BannerLoadFailedTask(this, errorCode, message));
        }

        @Override
        public void onAdClicked(String blockId) {
            MainThreadScheduler.post(new BannerClickTask(this));
        }

        @Override
        public void onAdDisplay(String blockId) {
            MainThreadScheduler.post(new BannerShowTask(this));
        }

        /**
         * onAdError is reported as a show failure, separate from the load failures reported by
         * onAdLoadFailed.
         */
        @Override
        public void onAdError(String blockId, int errorCode, String message) {
            MainThreadScheduler.post(new BannerShowFailedTask(this, errorCode, message));
        }

        @Override
        public void onAdClose(String blockId) {
            MainThreadScheduler.post(new BannerCloseTask(this));
        }
    }

}
