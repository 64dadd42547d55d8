/*
 * Adapts the MTGRewardVideoHandler SDK. load creates the handler once, installs a fresh
 * RewardVideoListener on every call and then starts a load. The listener turns SDK events into
 * adListenerProxy calls and, on close, requests the next ad on the UI thread. show checks that the
 * SDK class is present and a handler exists, then plays. Because later loads only swap the
 * listener, the handler keeps the ids from the first load.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.NullCheck;
import lib.internal.common.util.UiThread;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;

public class MintegralVideoAd extends BaseVideoAd implements VideoPlatformAdapter {
    private MTGRewardVideoHandler rewardVideoHandler;

    @Override
    public void show(Activity activity, AdPosition position) {
        // Checked again here so that show never touches MTGRewardVideoHandler when the SDK is
        // absent, even if load was never called.
        if (ClassUtils.isMissing("com.mintegral.msdk.out.MTGRewardVideoHandler")) {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video",
                    AdErrorFactory.createError("com.mintegral.msdk.out.MTGRewardVideoHandler")));
            return;
        }
        // Only the handler's existence is checked; whether a video has finished loading is not
        // tracked in this class.
        if (NullCheck.isNotNull(rewardVideoHandler)) {
            rewardVideoHandler.show("1");
        } else {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD not ready now!"));
        }
    }

    @Override
    public void load(Activity activity, final AdPosition position, OnAuVideoAdListener listener) {
        adListenerProxy.setListener(listener);
        adListenerProxy.setPosition(position);
        if (ClassUtils.isMissing("com.mintegral.msdk.out.MTGRewardVideoHandler")) {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video",
                    AdErrorFactory.createError("com.mintegral.msdk.out.MTGRewardVideoHandler")));
            return;
        }

        // Created once; the activity, placementId and positionId from the first load stay in use
        // for all later loads.
        if (rewardVideoHandler == null) {
            rewardVideoHandler = new MTGRewardVideoHandler(activity, position.placementId, position.positionId);
        }

        // A new listener replaces the old one on every load, so the position captured for the
        // post-close stat comes from the latest load.
        rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                adListenerProxy.onVideoAdClosed();
                //加载下一条
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reload runs on the UI thread after the close is forwarded. It
                        // reports a video stat for the position captured at load.
                        if (rewardVideoHandler != null) {
                            rewardVideoHandler.load();
                            StatReporter.report(position, AdInfoKeys.VIDEO);
                        }
                    }
                });
            }

            @Override
            public void onAdShow() {
                adListenerProxy.onVideoAdShow();
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
            }

            // Ignored; the proxy's loaded event comes from onVideoLoadSuccess.
            @Override
            public void onLoadSuccess(String placementId, String unitId) {
            }

            // Show failures and load failures take the same proxy failure path, so the app cannot
            // tell them apart by callback.
            @Override
            public void onShowFail(String errorMsg) {
                adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", errorMsg));
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                adListenerProxy.onVideoAdClicked();
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                adListenerProxy.onVideoAdComplete();
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", errorMsg));
            }

            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                adListenerProxy.onVideoAdLoaded();
            }

        });
        // The listener is installed before the load starts, so the load's own callbacks reach it.
        rewardVideoHandler.load();
    }

}
