/*
 * Lifecycle listener that copies the activity's resumed state into the dialog's flag. On resume it
 * checks Wi-Fi again, so a connection made while paused dismisses the dialog.
 */
package cn.m4399.ad.control.ui;

import android.app.Activity;

import cn.m4399.support.Logger;
import cn.m4399.support.NetworkUtils;

/* package */ class NetworkStateCallback extends AdUiHelper.ActivityLifecycleAdapter {

  final NetworkConfirmDialog dialog;

  /* package */ NetworkStateCallback(NetworkConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    dialog.resumed = true;
    Logger.wtfIfLoggable(
        "******: network type: %s, activity onResumed: %s, dialog showing: %s",
        NetworkUtils.getNetworkType(),
        dialog.resumed,
        dialog.isShowing());
    dialog.dismissIfConnected();
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // While false, broadcasts leave the dialog open.
    dialog.resumed = false;
  }
}
