/*
 * Runs Notification and LocalNotification under Robolectric against a freshly set-up AppActivity.
 * It covers the settings prompt when notifications are off, alarms scheduled by pushNotification,
 * and posting only while the app is out of the foreground. It also covers the tap intent that
 * reopens AppActivity, cancelling, and a delay that is not a number. Each test calls
 * Notification.init() before anything else. foreground() fakes the app's process importance, and
 * fireAll() fires every scheduled alarm and drains the main looper, so a test sets the importance
 * before firing and asserts on NotificationManager afterwards.
 */
package org.cocos2dx.javascript.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    private NotificationManager nm;
    private ShadowAlarmManager alarms;

    @Before
    public void start() {
        // Any AsyncTask work then runs at once on the calling thread, so its results are in place
        // when the next line asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Replaces the running-process list with one entry for this package: IMPORTANCE_FOREGROUND
     * when on, IMPORTANCE_CACHED otherwise.
     */
    private void foreground(boolean on) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = activity.getPackageName();
        info.importance = on ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    private void fireAll() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) alarms.fireAlarm(alarm);
        // Work that the alarm receivers post to the main thread runs here, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void disabledNotificationsPromptForSettings() {
        shadowOf(nm).setNotificationsEnabled(false);
        Notification.init();
        assertFalse(Notification.isNotificationEnabled());
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please turn on notification permissions in settings", shadowOf(prompt).getMessage());
        // The positive button must open the app-notification settings screen for this package and
        // close the prompt.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertFalse(prompt.isShowing());

        // A second init with notifications still off prompts again. Its negative button only
        // closes the dialog, so no activity is started; the settings intent was already taken
        // above.
        Notification.init();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(again.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void alarmsPostInTheBackgroundOnlyAndTapOpensTheGame() {
        shadowOf(nm).setNotificationsEnabled(true);
        Notification.init();
        assertTrue(Notification.isNotificationEnabled());
        assertNull(ShadowAlertDialog.getLatestDialog());
        Notification.pushNotification("7", "daily", "Daily gift", "Your gift is ready", "60");
        Notification.pushNotification("8", "energy", "Energy low", "Wait", "90");
        // This push has the same id and name as the one before it, so its alarm replaces the
        // earlier one. Three pushes therefore leave two alarms, and the energy notification shows
        // the later title.
        Notification.pushNotification("8", "energy", "Energy full", "Come back", "120");
        assertEquals(2, alarms.getScheduledAlarms().size());
        foreground(false);
        fireAll();
        assertEquals(2, nm.getActiveNotifications().length);
        // The order of the active-notification array is not relied on; each notification is picked
        // by its id.
        StatusBarNotification daily = nm.getActiveNotifications()[0].getId() == 7
                ? nm.getActiveNotifications()[0] : nm.getActiveNotifications()[1];
        android.app.Notification n = daily.getNotification();
        assertEquals("Daily gift", n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("Your gift is ready", n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(0x7f07016c, n.getSmallIcon().getResId());
        StatusBarNotification energy = nm.getActiveNotifications()[0].getId() == 8
                ? nm.getActiveNotifications()[0] : nm.getActiveNotifications()[1];
        assertEquals("Energy full", energy.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());

        // The content intent's saved intent must target AppActivity. Delivering it through
        // newIntent makes getChannel return the tapped notification's title.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        controller.newIntent(tap);
        assertEquals("Daily gift", Notification.getChannel()); // the older one's own title

        // After cancelAll, an alarm fired while the app is in the foreground must post nothing.
        nm.cancelAll();
        foreground(true);
        Notification.pushNotification("9", "soon", "Soon", "In the foreground", "5");
        fireAll();
        assertEquals(0, nm.getActiveNotifications().length);
    }

    @Test
    public void cancelledAlarmPostsNothingAndBadNumbersThrow() {
        Notification.init();
        Notification.pushNotification("10", "later", "Later", "Cancelled", "30");
        // The push is cancelled by the name passed second to pushNotification, before any alarm
        // fires.
        LocalNotification.getInstance().cancelNotification("later");
        foreground(false);
        fireAll();
        assertEquals(0, nm.getActiveNotifications().length);
        try {
            // A delay that is not a number throws NumberFormatException from pushNotification;
            // reaching the next line fails the test.
            Notification.pushNotification("11", "bad", "Bad", "Bad", "x");
            throw new AssertionError("a delay of x must not parse");
        } catch (NumberFormatException expected) {
        }
    }
}
