/*
 * When a dialog is cancelled, calls the video fragment's onResume directly so that its resume
 * logic runs again.
 */
package cn.m4399.ad.control.ui;

import android.content.DialogInterface;

/* package */ class CancelResumeListener implements DialogInterface.OnCancelListener {

  final RewardedVideoFragment fragment;

  /* package */ CancelResumeListener(RewardedVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    fragment.onResume();
  }
}
