/*
 * Adapts the RewardedVideoAd SDK. load creates a fresh RewardedVideoAd and requests an ad for the
 * position id, forwarding the load result to adListenerProxy. show passes a new
 * RewardedVideoListener on every call, which maps the SDK's click, failure, close, show and reward
 * events onto the proxy. After a close, the next ad is requested on the UI thread through
 * loadNext, so the same handler keeps serving ads.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.UiThread;

import android.app.Activity;

import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdRequest;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.api.RewardedVideoAd;
import cn.m4399.ad.api.RewardedVideoListener;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

public class M4399VideoAd extends BaseVideoAd {
    /**
     * Null until the first load and replaced on every load, so show and the post-close reload use
     * the latest handler.
     */
    private RewardedVideoAd adHandler;

    @Override
    public void show(Activity activity, final AdPosition position) {
        // Only a missing handler is checked here; a handler whose load has not finished is still
        // passed to the SDK's show.
        if (adHandler == null) {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD not ready now!"));
            return;
        }
        adHandler.show(activity, new RewardedVideoListener() {
            // Each override calls the base listener method first, then forwards to the proxy.
            @Override
            public void clicked() {
                super.clicked();
                adListenerProxy.onVideoAdClicked();
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", msg));
            }

            @Override
            public void closed() {
                super.closed();
                adListenerProxy.onVideoAdClosed();
                //加载下一条
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        adHandler.loadNext();
                        StatReporter.report(position, AdInfoKeys.VIDEO);
                    }
                });
            }

            @Override
            public void shown() {
                super.shown();
                adListenerProxy.onVideoAdShow();
            }

            // Reward delivery maps to onVideoAdComplete, which marks the proxy completed, so the
            // following close sends no incomplete stat.
            @Override
            public void rewarded() {
                super.rewarded();
                adListenerProxy.onVideoAdComplete();
            }

            @Override
            public void e() {
                super.e();
            }

            // Playback completion is not forwarded; the app sees completion only through rewarded.
            @Override
            public void completed() {
                super.completed();

            }
        });
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuVideoAdListener listener) {
        adListenerProxy.setListener(listener);
        adListenerProxy.setPosition(position);
        // Checks for AdLoader before any SDK type is used; when it is absent, the failure goes
        // through the proxy and no handler is created.
        if (ClassUtils.isMissing("cn.m4399.ad.api.AdLoader")) {
            adListenerProxy.onVideoAdFailed(
                    AdErrorFactory.createError("Video", AdErrorFactory.createError("cn.m4399.ad.api.AdLoader")));
            return;
        }

        // Created anew on every load call, dropping any earlier handler.
        adHandler = RewardedVideoAd.create();
        cn.m4399.ad.api.AdCallbacks.LoadCallback loadCallback = new cn.m4399.ad.api.AdCallbacks.LoadCallback() {
            // The InterstitialAd2 passed here is not kept; show works through adHandler.
            @Override
            public void onLoaded(InterstitialAd2 ad) {
                adListenerProxy.onVideoAdLoaded();
            }

            @Override
            public void onError(String msg) {
                adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", msg));
            }
        };
        adHandler.load(new AbsRewardedVideoAd.Prototype()
                .withUnitId(position.positionId)
                .withRequest(new AdRequest()), loadCallback);
    }
}
