/*
 * Ticks the countdown once per run. While seconds remain, it shows the label, decrements and
 * reposts itself one second later. At exactly zero it finishes, and a negative value stops the
 * loop with no further call.
 */
package cn.m4399.ad.control.ui;

/* package */ class CountdownTask implements Runnable {

  final RewardedVideoFragment.CountdownTimer countdown;

  /* package */ CountdownTask(RewardedVideoFragment.CountdownTimer countdown) {
    this.countdown = countdown;
  }

  @Override
  public void run() {
    if (countdown.remainingSeconds > 0) {
      countdown.showLabel();
      countdown.remainingSeconds--;
      // Loop.
      countdown.handler.postDelayed(this, 1000);
    } else if (countdown.remainingSeconds == 0) {
      countdown.finishCountdown();
    }
  }
}
