/*
 * showIfNeeded either calls the listener at once when on Wi-Fi or shows the dialog. While shown,
 * the dialog keeps an activity lifecycle listener, which tracks the resumed flag, and a
 * connectivity broadcast receiver. Both call dismissIfConnected, which dismisses the dialog and
 * reports BUTTON_POSITIVE. The sure button reports BUTTON_POSITIVE and the cancel button
 * BUTTON_NEUTRAL. Each dismissal unregisters both through DialogDismissListener.
 */
package cn.m4399.ad.control.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.m4399.ad.R;
import cn.m4399.support.InflaterUtils;
import cn.m4399.support.Logger;
import cn.m4399.support.NetworkUtils;
import cn.m4399.support.ResourceUtils;
import cn.m4399.support.SdkContext;

/**
 * Shown when not on Wi-Fi, to confirm using mobile data. Once Wi-Fi connects while the activity is
 * resumed, it dismisses itself and reports BUTTON_POSITIVE.
 */
public class NetworkConfirmDialog extends Dialog {

  /* package */ final Activity activity;
  /* package */ final OnClickListener listener;
  // String resources for the title, sure and cancel texts, in this order.
  private final int[] labels;
  /* package */ NetworkChangeReceiver receiver;
  /* package */ AdUiHelper.ActivityLifecycleAdapter networkListener;

  /* package */ boolean resumed = true;

  private NetworkConfirmDialog(@NonNull Activity activity, int[] labels, OnClickListener listener) {
    super(activity, R.style.m4399ad_Dialog_Alert);

    // As the dialog is not cancelable, back and outside touches leave it open; it closes only
    // through its buttons or a Wi-Fi connection.
    this.setCancelable(false);

    this.activity = activity;
    this.listener = listener;
    this.labels = labels;
  }

  /**
   * Registered on the application context; DialogDismissListener unregisters it from that same
   * context. Each show registers a fresh receiver.
   */
  private void registerConnectivityReceiver() {
    receiver = new NetworkChangeReceiver();
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    this.activity.getApplicationContext().registerReceiver(receiver, filter);
  }

  public static void showIfNeeded(Activity activity, int[] labels, OnClickListener listener) {
    if (isOnWifi()) {
      // Already on Wi-Fi: the listener is called at once with a null dialog, and no UI is shown.
      listener.onClick(null, BUTTON_POSITIVE);
    } else {
      new NetworkConfirmDialog(activity, labels, listener).show();
    }
  }

  /**
   * A missing connectivity service or no active network counts as not on Wi-Fi, so the dialog is
   * shown.
   */
  private static boolean isOnWifi() {
    ConnectivityManager cm = (ConnectivityManager) SdkContext.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
  }

  private void registerNetworkListener() {
    networkListener = new NetworkStateCallback(this);
    AdUiHelper.registerLifecycle(activity, networkListener);
  }

  /* package */ final void dismissIfConnected() {
    // Requiring isShowing makes this report at most once, since a later broadcast or resume finds
    // the dialog hidden. While the activity is paused, a Wi-Fi change waits until
    // onActivityResumed checks again.
    if (isShowing() && resumed && isOnWifi()) {
      dismiss();
      listener.onClick(NetworkConfirmDialog.this, BUTTON_POSITIVE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    View root = InflaterUtils.getInflater().inflate(R.layout.m4399ad_dialog_network_confirm, null);

    TextView title = root.findViewById(R.id.m4399ad_id_alert_title);
    // labels must hold at least three entries; with fewer, reading them here throws an index
    // exception.
    title.setText(labels[0]);

    TextView ok = root.findViewById(R.id.m4399ad_id_alert_sure);
    ok.setText(labels[1]);
    ok.setOnClickListener(new SureClickListener(this));

    TextView cancel = root.findViewById(R.id.m4399ad_id_alert_cancel);
    cancel.setText(labels[2]);
    cancel.setOnClickListener(new CancelClickListener(this));

    int dialogWidth = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.m4399ad_video_dialog_width);
    setContentView(root, new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void show() {
    // The registrations follow super.show, and the dismiss listener set with them undoes both.
    // Because resumed starts true, Wi-Fi arriving before any lifecycle event dismisses the dialog
    // at once.
    super.show();
    registerNetworkListener();
    registerConnectivityReceiver();
    setOnDismissListener(new DialogDismissListener(this));
  }

  /* package */ final class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkChangeReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
      Logger.wtfIfLoggable(
          "+++++: network type: %s, activity onResumed: %s, dialog showing: %s",
          NetworkUtils.getNetworkType(),
          resumed,
          isShowing());
      dismissIfConnected();
    }
  }
}
