/*
 * Task that removes the video preview from the fragment's layout by setting it to GONE.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

import cn.m4399.ad.R;

/* package */ class HidePreviewTask implements Runnable {

  final RewardedVideoFragment fragment;

  /* package */ HidePreviewTask(RewardedVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.rootView.findViewById(R.id.m4399ad_id_video_preview)
        .setVisibility(View.GONE);
  }
}
