/*
 * Receives video playback callbacks for an express ad in video image mode and only writes verbose
 * log lines; it sends no events and does not use its owner.
 */
package com.valretix.room_toutiao.platform.nativead;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.common.utils.LogUtil;

class ExpressVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    final ExpressTTNativeAdInstance owner;

    ExpressVideoListener(ExpressTTNativeAdInstance owner) {
        this.owner = owner;
    }

    @Override
    public void onClickRetry() {
        LogUtil.v("ExpressTTNativeAdInstance#onClickRetry");
    }

    /**
     * Progress updates are dropped, so nothing is logged while the video plays.
     */
    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdComplete");
    }

    @Override
    public void onVideoAdContinuePlay() {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdContinuePlay");
    }

    @Override
    public void onVideoAdPaused() {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdPaused");
    }

    @Override
    public void onVideoAdStartPlay() {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoAdStartPlay");
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoLoad");
    }

    @Override
    public void onVideoLoad() {
        LogUtil.v("ExpressTTNativeAdInstance#onVideoLoad");
    }
}
