/*
 * Task that hides the countdown's label view by setting it to GONE.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class HideViewTask implements Runnable {

  final RewardedVideoFragment.CountdownTimer countdown;

  /* package */ HideViewTask(RewardedVideoFragment.CountdownTimer countdown) {
    this.countdown = countdown;
  }

  @Override
  public void run() {
    countdown.label.setVisibility(View.GONE);
  }
}
