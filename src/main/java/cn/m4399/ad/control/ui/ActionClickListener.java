/*
 * Click handler that passes a tap on the details page's action button to the activity's current
 * material, with the activity as argument.
 */
package cn.m4399.ad.control.ui;

import android.view.View;

/* package */ class ActionClickListener implements View.OnClickListener {

  final AndroidGameDetailsAlias activity;

  /* package */ ActionClickListener(AndroidGameDetailsAlias activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.material.onAdAction(activity);
  }
}
