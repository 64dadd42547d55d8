/*
 * Dismisses the fragment's quit dialog when one exists, then calls the fragment's onResume
 * directly; the quit dialog may be null.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class CloseClickListener implements View.OnClickListener {

  final RewardedVideoFragment fragment;

  /* package */ CloseClickListener(RewardedVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (null != fragment.quitDialog) {
      fragment.quitDialog.dismiss();
    }
    fragment.onResume();
  }
}
