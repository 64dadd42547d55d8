/*
 * Handles the result of reloading a rewarded video ad for a fragment. On success it stores the new
 * video material in the fragment and the ad service slot, binds a fresh video view and starts
 * playback. On failure it reports the message to the developer's callback and closes the ad.
 */
package cn.m4399.ad.control.ui;

import cn.m4399.ad.advert.abs.AbsRewardedVideoAd;
import cn.m4399.ad.api.AdLoader;
import cn.m4399.ad.api.InterstitialAd2;
import cn.m4399.ad.render.screen.OrientedScreenMetrics;
import cn.m4399.ad.render.video.RewardedVideoView;

/* package */ class AdLoadCallback implements AdLoader.LoadCallback {

  final RewardedVideoFragment fragment;

  /* package */ AdLoadCallback(RewardedVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoaded(InterstitialAd2 ad) {
    // The loaded ad must be an AbsRewardedVideoAd, or this cast throws.
    AbsRewardedVideoAd rawAd = (AbsRewardedVideoAd) ad;
    fragment.material = rawAd.getVideoMaterial();
    // Update slot
    fragment.getAdService()
        .setSlotMaterial(fragment.material);
    // Bind new material for the ad view.
    RewardedVideoView view = new RewardedVideoView();
    view.bindVideoView(
        fragment.rootView,
        fragment,
        fragment.material,
        new OrientedScreenMetrics(fragment.getAdService().isLandscape()),
        fragment.archetype.getAdCloseMode());
    fragment.playVideo();

    // Player and countdown resume only while the fragment is resumed, and the countdown only if
    // the player actually started playing.
    if (fragment.isResumed()) {
      fragment.player.resume();
      if (fragment.player.isPlaying()) {
        fragment.countdown.resume();
      }
    }
  }

  @Override
  public void onError(String message) {
    // Notify developer
    fragment.getAdCallback().onError(message);
    fragment.closeAd();
  }
}
