/*
 * Negative-button handler for the permission dialog built in LocalNotification.initialize; all it
 * does is cancel the dialog.
 */
package org.cocos2dx.javascript.notification;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LocalNotification notification;

    CancelClickListener(LocalNotification notificationIn) {
        notification = notificationIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
