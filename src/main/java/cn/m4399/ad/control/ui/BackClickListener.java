/*
 * Makes the details page's close control act like the back key: it hides an open gallery,
 * otherwise it leaves the page.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class BackClickListener implements View.OnClickListener {

  final AndroidGameDetailsAlias activity;

  /* package */ BackClickListener(AndroidGameDetailsAlias activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
