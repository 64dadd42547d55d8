/*
 * Click handler on each full-size gallery page; it reaches the details activity through the
 * adapter's activity field.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

class OverallClickListener implements View.OnClickListener {

  final AndroidGameDetailsAlias.ScreenshotPagerAdapter adapter;

  /* package */OverallClickListener(AndroidGameDetailsAlias.ScreenshotPagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // Close gallery and back to detail page
    adapter.activity.hideScreenshotGallery();
  }
}
