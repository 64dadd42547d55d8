/*
 * Handler for the retry control; a click closes the ad through the fragment's closeAd.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class RetryClickListener implements View.OnClickListener {

  final RewardedVideoFragment fragment;

  /* package */ RetryClickListener(RewardedVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.closeAd();
  }
}
