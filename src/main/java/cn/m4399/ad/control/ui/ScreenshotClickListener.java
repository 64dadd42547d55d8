package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class ScreenshotClickListener implements View.OnClickListener {

  final AndroidGameDetailsAlias activity;
  /**
   * Thumbnail position, which is also the gallery page that opens.
   */
  final int index;

  /* package */ ScreenshotClickListener(AndroidGameDetailsAlias activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onClick(View v) {
    // It opens gallery and shows clicked screenshot.
    activity.openGalleryAt(index);
  }
}
