/*
 * Each load call builds a fresh Run that walks the block's splash suppliers and preloads one at a
 * time, with itself as the platform's listener. The first ready report makes Run show that
 * platform at once. Presentation starts a countdown timer, whose ticks go to the app and whose end
 * closes the splash. A failure destroys the current platform and moves the walk on. Once the walk
 * is exhausted or finish has run, the finished flag turns every later platform event into a no-op.
 */
package com.valretix.core.strategy.driver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.config.SupplierConfig;
import com.valretix.core.helper.WorkCountDownTimer;
import com.valretix.listener.SplashAdListener;
import com.valretix.platform.splash.BaseSplashPlatform;
import com.valretix.plugins.ChannelLoader;

import java.util.List;

/**
 * Loads a block's splash from its suppliers in order and shows it in the container as soon as it
 * is ready. While it shows, the driver ticks every second and closes it when SHOW_TIME_MS is up.
 */
public class SplashDriver {

    private static final String TAG = "ValretixAds_SplashDriver";
    /**
     * Public and mutable, and read only when a Run creates its timer, so a change affects only
     * splashes presented after it.
     */
    public static long SHOW_TIME_MS = 5000;
    private static final long TICK_MS = 1000;

    private static final SplashDriver sInstance = new SplashDriver();

    public static SplashDriver get() {
        return sInstance;
    }

    public void load(Activity activity, ViewGroup container, View skipView, String blockId,
                     ValretixSplashAdListener listener) {
        // The error and message given here reach the app only if the walk yields no supplier at
        // all, because every later failure passes its own.
        new Run(activity, container, skipView, blockId, listener).next(ValretixAdsError.CONFIG_ERROR,
                "no splash supplier for block " + blockId);
    }

    /** The rooms' failure codes: 10002 bad parameters, 20001 no activity, others from the network. */
    static ValretixAdsError toError(int code) {
        // Every code not listed, including zero and negative values, maps to THIRD_PARTY_ERROR.
        switch (code) {
            case 10002:
                return ValretixAdsError.CONFIG_ERROR;
            case 20001:
                return ValretixAdsError.INVALID_ARGUMENT;
            default:
                return ValretixAdsError.THIRD_PARTY_ERROR;
        }
    }

    /**
     * One load attempt for one block. It is both the platform listener and the timer callback, so
     * its fields hold the whole state of the attempt.
     */
    private static class Run implements SplashAdListener, WorkCountDownTimer.Callback {
        final Activity activity;
        final ViewGroup container;
        final View skipView;
        final String blockId;
        final ValretixSplashAdListener listener;
        /**
         * Read once in the constructor, so the walk steps through the same list across all
         * failures.
         */
        final List<SupplierBlockInfo> suppliers;
        final ChannelLoader.Walk<BaseSplashPlatform> walk = new ChannelLoader.Walk<>("Splash", BaseSplashPlatform.class,
                false, p -> p.isSDKIncluded() && p.isSupported());
        BaseSplashPlatform platform;
        WorkCountDownTimer timer;
        /**
         * finished is set when the walk is exhausted or the splash is dismissed. ready makes the
         * app hear onAdsReady once per Run.
         */
        boolean finished;
        boolean ready;

        Run(Activity activity, ViewGroup container, View skipView, String blockId, ValretixSplashAdListener listener) {
            this.activity = activity;
            this.container = container;
            this.skipView = skipView;
            this.blockId = blockId;
            this.listener = listener;
            this.suppliers = SupplierConfig.get(blockId);
        }

        void next(ValretixAdsError error, String message) {
            BaseSplashPlatform p = walk.next(suppliers);
            if (p != null) {
                SupplierBlockInfo info = walk.info;
                LogUtil.d(TAG, "load " + blockId + " from " + info.getChannelKey());
                platform = p;
                p.platformPriceLevel = info.getPriceLevel();
                // Every supplier tried is given the same container and skip view.
                p.mAdContainer = container;
                p.setSkipView(skipView);
                p.preload(activity, info.getThirdPartyAppKey(), info.getExtra(), info.getThirdPartyBlockId(), blockId, this);
                return;
            }
            // Set before the callback so that any event a failed platform still sends is ignored.
            finished = true;
            listener.onAdsFailure(blockId, error, message);
        }

        @Override
        public void onAdsReady(String id) {
            if (finished) {
                return;
            }
            if (!ready) { // a room that said ready and then failed has already told the app
                ready = true;
                listener.onAdsReady(blockId);
            }
            // Shows on every ready report, repeats included, using the third-party block id from
            // the current walk.info.
            platform.show(container, walk.info.getThirdPartyBlockId(), blockId);
        }

        @Override
        public void onAdsPresent(String id) {
            if (finished) {
                return;
            }
            listener.onAdsPresent(blockId);
            // Only the first presentation creates the timer, so a repeated present event does not
            // restart the countdown.
            if (timer == null) {
                timer = new WorkCountDownTimer(SHOW_TIME_MS, TICK_MS, this);
                timer.start();
            }
        }

        @Override
        public void onAdsClick(String id) {
            if (!finished) {
                listener.onAdsClick(blockId);
            }
        }

        @Override
        public void onAdsDismissed(String id, int state) {
            // The room's int state indexes FinishState by ordinal, and a negative or out of range
            // value falls back to the first constant. Example: with three constants, a state of 5
            // selects states[0].
            ValreTixAdSDK.FinishState[] states = ValreTixAdSDK.FinishState.values();
            finish(states[state >= 0 && state < states.length ? state : 0]);
        }

        @Override
        public void onAdsFailure(String id, int code, String message) {
            if (finished) {
                return;
            }
            LogUtil.w(TAG, walk.info.getChannelKey() + " failed: " + code + " " + message);
            // The platform is destroyed before next overwrites the platform field with the
            // following supplier.
            platform.onDestroy();
            next(toError(code), message);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            listener.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // The close is reported to the platform only if nothing ended the run first; finish
            // itself still guards against a second dismissal.
            if (!finished) {
                platform.reportCloseSplashAd();
            }
            finish(ValreTixAdSDK.FinishState.CLOSED);
        }

        /**
         * Runs at most once: it stops the timer, destroys the platform and passes the state to the
         * app.
         */
        void finish(ValreTixAdSDK.FinishState state) {
            if (finished) {
                return;
            }
            finished = true;
            if (timer != null) {
                timer.quit();
            }
            platform.onDestroy();
            listener.onAdsDismissed(blockId, state);
        }
    }
}
