/*
 * Positive-button handler for the permission dialog: it closes the dialog and opens the system
 * page where notifications for this package can be turned on. It picks the intent form by API
 * level.
 */
package org.cocos2dx.javascript.notification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

class NotificationSettingsListener implements DialogInterface.OnClickListener {
    final LocalNotification notification;
    final Activity activity;

    NotificationSettingsListener(LocalNotification notificationIn, Activity activityIn) {
        notification = notificationIn;
        activity = activityIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        Intent intent = new Intent();

        // Android 8.0 and later take the package through Settings.EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT == 19) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        } else if (Build.VERSION.SDK_INT >= 15) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
        }

        activity.startActivity(intent);
    }
}
