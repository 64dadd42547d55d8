/*
 * On any dismissal of the network dialog, undoes both registrations made in show: the activity
 * lifecycle listener and the connectivity receiver on the application context.
 */
package cn.m4399.ad.control.ui;

import android.content.DialogInterface;

/* package */ class DialogDismissListener implements DialogInterface.OnDismissListener {

  final NetworkConfirmDialog dialog;

  /* package */ DialogDismissListener(NetworkConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onDismiss(DialogInterface dismissed) {
    AdUiHelper.unregisterLifecycle(dialog.activity, dialog.networkListener);
    dialog.activity.getApplicationContext().unregisterReceiver(dialog.receiver);
  }
}
