/*
 * Handles the result of one loadRewardVideoAd request made by TouTiaoVideoAd, holding the owner
 * and the position of that request.
 */
package com.elvatix.adunion.rewardvideo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.elvatix.adunion.core.model.AdPosition;
import com.elvatix.adunion.error.AdErrorFactory;

class RewardLoadListener implements TTAdNative.RewardVideoAdListener {
    final TouTiaoVideoAd owner;
    final AdPosition position;

    RewardLoadListener(TouTiaoVideoAd owner, AdPosition position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onError(int code, String message) {
        owner.adListenerProxy.onVideoAdFailed(AdErrorFactory.createError("Video", code, message));
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        owner.adListenerProxy.onVideoAdLoaded();
        // Stores the ad as the owner's current one, replacing any earlier ad. It then attaches a
        // listener bound to this load, so later events reach the same owner.
        owner.rewardVideoAd = ttRewardVideoAd;
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
    }

    @Override
    public void onRewardVideoCached() {
    }
}
