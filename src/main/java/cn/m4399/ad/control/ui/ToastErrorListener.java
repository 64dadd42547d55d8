/*
 * Fallback video listener used when no outer listener is set: each error is logged as a warning
 * and shown as a short toast. The fragment argument is ignored.
 */
package cn.m4399.ad.control.ui;

import android.widget.Toast;

import cn.m4399.ad.api.VideoAdListener;
import cn.m4399.support.Logger;
import cn.m4399.support.SdkContext;

/* package */ class ToastErrorListener extends VideoAdListener {

  /* package */ ToastErrorListener(RewardedVideoFragment fragment) {
  }

  @Override
  public void onError(String message) {
    Logger.wtfAlways("Waring: No outer video listener set, maybe released");
    Toast.makeText(SdkContext.getAppContext(), message, Toast.LENGTH_SHORT).show();
  }
}
