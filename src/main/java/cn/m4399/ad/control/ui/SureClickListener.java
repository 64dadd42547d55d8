/*
 * Sure button handler: it dismisses the network dialog, whose dismiss listener unregisters its
 * receivers, then reports BUTTON_POSITIVE to the listener.
 */
package cn.m4399.ad.control.ui;

import android.content.DialogInterface;
import android.view.View;

/* package */ class SureClickListener implements View.OnClickListener {

  final NetworkConfirmDialog dialog;

  /* package */ SureClickListener(NetworkConfirmDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    dialog.listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
  }
}
