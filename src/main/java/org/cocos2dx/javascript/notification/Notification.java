/*
 * Static bridge over the LocalNotification singleton: ids and delays come in as decimal strings
 * and are parsed here, and curActivity must be set before init. isNotificationEnabled gives false
 * when the check throws, and getChannel returns whatever currentLaunch holds.
 */
package org.cocos2dx.javascript.notification;

import androidx.core.app.NotificationManagerCompat;

import org.cocos2dx.javascript.AppActivity;

public class Notification {
    public static void init()
    {
        LocalNotification.getInstance().initialize(Notification.curActivity);
    }

    public static void pushNotification(String nId, String nKey, String title, String msg, String delay)
    {
        // parseInt throws NumberFormatException on text that is not a number; a delay of "30"
        // becomes the int 30, widened to long, meaning 30 seconds.
        LocalNotification.getInstance().sendNotification(nKey, Integer.parseInt(nId), Integer.parseInt(delay), title, msg);
    }

    public static boolean isNotificationEnabled()
    {
        boolean notificationsEnabled = false;
        try
        {
            notificationsEnabled = NotificationManagerCompat.from(Notification.curActivity).areNotificationsEnabled();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

		return notificationsEnabled;
    }

    public static String getChannel() {
        return currentLaunch;
    }

    public static String currentLaunch = null;
    public static AppActivity curActivity;
}
