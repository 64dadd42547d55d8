/*
 * Interstitial ad facade that drives the shared InsertAdStrategy for one block id and relays its
 * events to the caller's callback through MainThreadScheduler. load() checks SDK readiness and the
 * activity, then either asks the strategy to initialize the block or, when an ad is already ready,
 * posts a loaded notice at once. show() needs a prior load(), clears that flag and asks the
 * strategy to display. The inner listener receives the strategy's load and interaction events and
 * posts a matching task for each.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl
        extends BaseAd<MGInterstitialAd.InterstitialCallback>
        implements MGInterstitialAd {

    // 首次加载时强制初始化
    boolean isFirst = true;

    /**
     * One listener is reused for every init and show call on this instance, so all strategy events
     * reach the same owner.
     */
    InterstitialListener mProxyListener = new InterstitialListener();

    public MGInterstitialAdImpl(Activity activity, String blockId, InterstitialCallback callback) {
        super(activity, blockId, callback);
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }

        // A prior load() alone is not enough: the shared strategy must also report this block as
        // ready.
        return InsertAdStrategy.get().isReady(mMediaBlockId, false);
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            // SDK 未初始化
            MainThreadScheduler.post(new NotInitLoadFailedRunnable(this));
            return;
        }

        Runnable task;
        if (mActivity.get() != null) {
            alreadyCallLoad = true;
            // The first load always goes through init, even if the strategy already reports ready.
            // Later loads re-init only when nothing is ready; otherwise a loaded task is posted
            // right away.
            if (isFirst || !InsertAdStrategy.get().isReady(mMediaBlockId, false)) {
                isFirst = false;
                InsertAdStrategy.get().init(mActivity.get(), mMediaBlockId, mProxyListener);
                return;
            }
            task = new AdLoadedRunnable(this);
        } else {
            // 参数错误 Activity为空
            task = new ParamErrorLoadFailedRunnable(this);
        }
        MainThreadScheduler.post(task);
    }


    @Override
    public void show() {
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new InterstitialShowNotLoadedTask(this));
            return;
        }

        // Clearing the flag makes each show consume one load, so a second show without load()
        // fails with code 1020.
        alreadyCallLoad = false;
        InsertAdStrategy.get().showAd(mActivity.get(), mMediaBlockId, mProxyListener);
    }


    /**
     * 插屏广告监听
     */
    class InterstitialListener
            implements ValretixInterstitialAd.AdInteractionListener,
            ValretixInterstitialAd.AdLoadListener {

        // 外部广告对象，供回调任务访问
        final MGInterstitialAdImpl adImpl = MGInterstitialAdImpl.this;

        private InterstitialListener() {
        }

        @Override
        public void onAdDisplayed() {
            MainThreadScheduler.post(new ShowRunnable(this));
        }

        @Override
        public void onAdClicked() {
            MainThreadScheduler.post(new ClickRunnable(this));
        }

        @Override
        public void onAdDismissed() {
            MainThreadScheduler.post(new CloseRunnable(this));
        }

        @Override
        public void onAdError(int errorCode, String message) {
            MainThreadScheduler.post(new InterstitialShowFailedTask(this, errorCode, message));
        }

        @Override
        public void onAdLoadFailed(String blockId, int errorCode, String message) {
            MainThreadScheduler.post(new LoadFailedRunnable(this, errorCode, message));
        }

        @Override
        public void onAdLoaded(String blockId) {
            MainThreadScheduler.post(new LoadedRunnable(this));
        }
    }

}
