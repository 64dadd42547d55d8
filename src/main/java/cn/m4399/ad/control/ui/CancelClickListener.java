/*
 * Cancel button handler for the network dialog: it dismisses the dialog, then reports
 * BUTTON_NEUTRAL, not BUTTON_NEGATIVE, to the dialog's listener.
 */
package cn.m4399.ad.control.ui;

import android.content.DialogInterface;
import android.view.View;

/* package */ class CancelClickListener implements View.OnClickListener {

  final NetworkConfirmDialog dialog;

  /* package */ CancelClickListener(NetworkConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
  }
}
