/*
 * Rewarded video facade over the shared VideoAdStrategy for one block id. load() checks SDK
 * readiness and the activity, sets the loaded flag and asks the strategy to initialize with a new
 * listener. show() needs that flag, clears it and asks the strategy to play. isValid() needs both
 * the flag and the strategy's readiness. Listener events are posted as tasks through
 * MainThreadScheduler to the caller's callback, and failures are logged first.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;

public class MGVideoAdImpl
        extends BaseAd<MGVideoAd.VideoCallback>
        implements MGVideoAd {

    public MGVideoAdImpl(Activity activity, String blockId, VideoCallback callback) {
        super(activity, blockId, callback);
    }

    @Override
    public boolean isValid() {
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return VideoAdStrategy.get().isReady(mMediaBlockId);
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            // SDK 未初始化
            MainThreadScheduler.post(new VideoSdkNotReadyLoadTask(this));
            return;
        }

        if (mActivity.get() != null) {
            // The flag is set before init completes, so isValid() and show() depend on the
            // strategy to know whether an ad is actually ready.
            alreadyCallLoad = true;
            VideoAdStrategy.get().init(mActivity.get(), mMediaBlockId, new VideoAdListener());
        } else {
            // 参数错误 Activity为空
            MainThreadScheduler.post(new VideoNoActivityLoadTask(this));
        }
    }

    @Override
    public void show() {
        if (!alreadyCallLoad) {
            // Without a prior load(), show reports onPlayFailed with code 1020 and does not call
            // the strategy.
            MainThreadScheduler.post(new VideoNotLoadedShowTask(this));
        } else {
            // Each show consumes the flag, so the next show needs another load().
            alreadyCallLoad = false;
            VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
        }
    }


    /**
     * 视频广告监听
     */
    class VideoAdListener implements ValretixVideoAd.AdListener {

        // 外部广告对象，供回调任务访问
        final MGVideoAdImpl owner = MGVideoAdImpl.this;

        private VideoAdListener() {
        }

        @Override
        public void onAdLoaded() {
            MainThreadScheduler.post(new VideoLoadedNotifyTask(this));
        }

        @Override
        public void onAdLoadFailed(int errorCode, String message) {
            // Load and play failures are logged under tag_valretix before being forwarded.
            Log.d("tag_valretix", "load failed , code=" + errorCode + "  msg=" + message);
            MainThreadScheduler.post(new VideoLoadFailedTask(this, errorCode, message));
        }

        @Override
        public void onAdDisplayed(String blockId) {
            MainThreadScheduler.post(new VideoPlayStartTask(this));
        }

        @Override
        public void onAdDismissed(String blockId, boolean rewarded) {
            // The reward flag travels with the close task, which reports the reward before the
            // close.
            MainThreadScheduler.post(new VideoRewardCloseTask(this, rewarded));
        }

        @Override
        public void onAdClicked(String blockId) {
            MainThreadScheduler.post(new VideoClickTask(this));
        }

        @Override
        public void onAdError(String blockId, int errorCode, String message) {
            Log.d("tag_valretix", "play failed , code=" + errorCode + "  msg=" + message);
            MainThreadScheduler.post(new VideoPlayFailedTask(this, errorCode, message));
        }
    }

}
