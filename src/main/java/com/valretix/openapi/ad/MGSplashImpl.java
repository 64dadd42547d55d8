/*
 * Splash ad facade whose only working entry point is loadAndShow(). It checks SDK readiness and
 * that the activity, container and block id are present, then passes them to SplashDriver with a
 * fresh listener. The container and skip view are held weakly, so they may already be gone by the
 * time loadAndShow() runs. The listener turns each driver event (tick, ready, present, click,
 * dismiss and failure) into a task posted through MainThreadScheduler for the caller's callback.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    WeakReference<ViewGroup> mContainer;
    WeakReference<View> mSkipView;

    public MGSplashImpl(Activity activity, String blockId, ViewGroup container, View skipView, SplashCallback callback) {
        super(activity, blockId, callback);
        this.mContainer = new WeakReference<>(container);
        this.mSkipView = new WeakReference<>(skipView);
    }


    /**
     * 开屏广告通过 loadAndShow() 加载，此处不做处理
     */
    @Override
    public void load() {

    }

    @Override
    public void loadAndShow() {
        if (!ValreTixAdSDK.isSdkReady()) {
            // SDK 未初始化
            MainThreadScheduler.post(new SplashNotInitTask(this));
            return;
        }

        // The skip view is not checked here, so a null or collected skip view is passed on as
        // null.
        if (mActivity.get() == null || mContainer.get() == null || TextUtils.isEmpty(mMediaBlockId)) {
            MainThreadScheduler.post(new SplashParamsMissingTask(this));
            return;
        }

        // Each call creates its own listener, but every listener points back to this same instance
        // through adImpl.
        SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId, new SplashListener());
    }


    /**
     * 开场广告监听
     */
    class SplashListener implements ValretixSplashAdListener {

        // 外部广告对象，供回调任务访问
        final MGSplashImpl adImpl = MGSplashImpl.this;

        private SplashListener() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MainThreadScheduler.post(new SplashTickTask(this, millisUntilFinished));
        }

        @Override
        public void onAdsReady(String blockId) {
            MainThreadScheduler.post(new SplashReadyTask(this));
        }

        @Override
        public void onAdsPresent(String blockId) {
            MainThreadScheduler.post(new SplashShowTask(this));
        }

        @Override
        public void onAdsClick(String blockId) {
            MainThreadScheduler.post(new SplashClickTask(this));
        }

        @Override
        public void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState) {
            // The finish state is dropped; only a close task is posted.
            MainThreadScheduler.post(new SplashCloseTask(this));
        }

        @Override
        public void onAdsFailure(String blockId, ValretixAdsError error, String message) {
            MainThreadScheduler.post(new SplashFailedTask(this, error, message));
        }
    }

}
