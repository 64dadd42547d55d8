/*
 * Adapts the RewardVideoAD SDK to VideoPlatformAdapter. load creates one RewardVideoAD per adapter
 * and requests an ad, and the SDK then calls back into this class as its RewardVideoADListener.
 * The adapter turns those callbacks into adListenerProxy events, and the app hears "loaded" only
 * when the video is cached. onADLoad just sets adLoaded, which show checks together with hasShown
 * and the expiry time before it plays. Closing an ad posts a reload to the UI thread, so after the
 * first load the adapter fetches the next ad by itself.
 */
package com.elvatix.adunion.rewardvideo;

import lib.internal.common.util.ClassUtils;
import lib.internal.common.util.UiThread;

import android.app.Activity;
import android.os.SystemClock;

import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.core.model.PlatformData;
import com.elvatix.adunion.error.AdErrorFactory;
import com.elvatix.adunion.listener.OnAuVideoAdListener;
import com.elvatix.adunion.config.ConfigManager;
import com.elvatix.adunion.sdk.platform.AdInfoKeys;
import com.elvatix.adunion.stat.StatReporter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtVideoAd extends BaseVideoAd implements RewardVideoADListener {
    private RewardVideoAD rewardVideoAD;
    /**
     * Set false at the start of each load and true in onADLoad; show refuses to play until it is
     * true.
     */
    private boolean adLoaded;

    /**
     * Kept from the latest load so the reload after close reports its stat against that position.
     */
    private AdPosition position;

    /**
     * True while the current ad is more than one second from its expiry timestamp on the
     * elapsedRealtime clock. Example: expiry 50000 ms, now 48999 ms gives 48999 < 49000, so it is
     * ready; at 49000 it is not.
     */
    private boolean isAdReady() {
        return rewardVideoAD != null
                && SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp()
                // 距过期时间预留 1 秒缓冲
                - 1000;
    }

    private void loadAd() {
        if (rewardVideoAD != null) {
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public void show(Activity activity, AdPosition position) {
        // Three checks run in order: an ad must be loaded, must not have been shown already, and
        // must not be near expiry. Each failure goes to the proxy with its own message, and
        // nothing is shown.
        if (rewardVideoAD != null && adLoaded) {
            if (rewardVideoAD.hasShown()) {
                adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD can only be displayed once!"));
            } else {
                if (isAdReady()) {
                    rewardVideoAD.showAD();
                } else {
                    adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD has expired"));
                }
            }
        } else {
            adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", "AD not ready now!"));
        }
    }

    @Override
    public void load(Activity activity, AdPosition position, OnAuVideoAdListener listener) {
        adListenerProxy.setListener(listener);
        adListenerProxy.setPosition(position);
        this.position = position;
        // If the SDK class is absent, the failure goes through the proxy and load returns before
        // any SDK type is touched.
        if (ClassUtils.isMissing("com.qq.e.ads.rewardvideo.RewardVideoAD")) {
            adListenerProxy.onVideoAdFailed(
                    AdErrorFactory.createError("Video", AdErrorFactory.createError("com.qq.e.ads.rewardvideo.RewardVideoAD")));
            return;
        }
        adLoaded = false;
        PlatformData adBean = ConfigManager.getPlatformData(position.platformName);
        // Created once and reused, so later loads keep the activity, app id and position id from
        // the first call; only the stored position is updated on each load.
        if (rewardVideoAD == null) {
            rewardVideoAD = new RewardVideoAD(activity, adBean.appId, position.positionId, this);
        }
        loadAd();
    }

    @Override
    public void onADClick() {
        adListenerProxy.onVideoAdClicked();
    }

    @Override
    public void onADClose() {
        adListenerProxy.onVideoAdClosed();
        // The reload runs on the UI thread after the close is forwarded. It also reports a video
        // stat for the stored position.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoAD != null) {
                    rewardVideoAD.loadAD();
                    StatReporter.report(position, AdInfoKeys.VIDEO);
                }
            }
        });
    }

    @Override
    public void onADExpose() {
        adListenerProxy.onVideoAdShow();
    }


    /**
     * Only marks the ad as loaded; the app's loaded callback comes from onVideoCached instead.
     */
    @Override
    public void onADLoad() {
        adLoaded = true;
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onError(AdError adError) {
        // A null error is still reported as a failure, with a plain message instead of a code.
        if (adError != null) {
            adListenerProxy.onVideoAdFailed(
                    AdErrorFactory.createError("Video", adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            adListenerProxy.onVideoAdFailed("no ad filling");
        }
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onVideoCached() {
        adListenerProxy.onVideoAdLoaded();
    }

    @Override
    public void onVideoComplete() {
        adListenerProxy.onVideoAdComplete();
    }

}
