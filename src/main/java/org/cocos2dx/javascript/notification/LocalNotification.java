/*
 * Schedules one-shot local notifications with AlarmManager. Each send builds a broadcast Intent to
 * LocalNotificationReceiver that carries title, message and id, wraps it in a PendingIntent whose
 * request code is the id, and arms an RTC_WAKEUP alarm fDelay seconds ahead. The PendingIntent is
 * also kept under a caller key so cancelNotification can disarm it. initialize must run first with
 * an activity: until then the send and cancel methods return early.
 */
package org.cocos2dx.javascript.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.HashMap;

public class LocalNotification {

	private static final String TAG = "LocalNotification";

	private static LocalNotification instance = null;

	private AlarmManager alarmManager = null;
	private Activity activity;

	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static LocalNotification getInstance() {
		if (instance == null) {
			instance = new LocalNotification();
		}
		return instance;
	}

	public void cancelNotification(String nKey) {
		if (alarmManager == null) {
			return;
		}

		// An unknown key does nothing; the entry is removed after cancelling, so a second cancel
		// with the same key is a no-op.
		PendingIntent pi = notificationMap.get(nKey);
		if (pi != null) {
			alarmManager.cancel(pi);
			notificationMap.remove(nKey);
		}
	}

	// 清除掉所有显示的通知（仅限于已弹出的）
	private void clearAllNotification() {
		// Returns quietly until initialize has stored an activity.
		if (activity == null) {
			return;
		}

		NotificationManager notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	public void initialize(Activity activity) {
		if (activity == null) {
			Log.e(TAG, "initialize failure, activity is null");
			return;
		}
		this.activity = activity;
		this.alarmManager = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		// A fresh map on each initialize drops the keys of alarms armed earlier, so
		// cancelNotification can no longer reach those alarms.
		this.notificationMap = new HashMap<String, PendingIntent>();
		Boolean notificationsEnabled = NotificationManagerCompat
				.from(activity).areNotificationsEnabled();
		if (!notificationsEnabled) {
			AlertDialog alertDialog = (new AlertDialog.Builder(activity)
			.setTitle("Notification")
			.setMessage("Please turn on notification permissions in settings")
			.setNegativeButton("CANCEL",
				new CancelClickListener(this))
			.setPositiveButton("SET",
				new NotificationSettingsListener(this, activity)))
			.create();
			alertDialog.show();
			// The buttons exist only after show(), so the text colours can only be set here, after
			// the dialog is displayed.
			alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
		}
	}
	// 待发送通知列表
	private HashMap<String, PendingIntent> notificationMap;

	// 创建通知
	public void sendNotification(String nKey, int nId, long fDelay,
			int largeIconResId, int smallIconResId, String title, String msg) {
		if (alarmManager == null || activity == null) {
			return;
		}

		// An icon id of 0 means use the drawable named app_icon; getIdentifier itself returns 0 if
		// no such resource exists.
		if (largeIconResId == 0)
			largeIconResId = activity.getResources().getIdentifier("app_icon",
					"drawable", activity.getPackageName());

		if (smallIconResId == 0)
			smallIconResId = activity.getResources().getIdentifier("push_icon",
					"drawable", activity.getPackageName());

		Intent intent = new Intent(activity, LocalNotificationReceiver.class);
		intent.putExtra("title", title);
		intent.putExtra("msg", msg);
		intent.putExtra("id", nId);
		intent.putExtra("icon", largeIconResId);
		intent.putExtra("smallIcon", smallIconResId);
		// 到时发送给接收器的广播
		PendingIntent pi = PendingIntent.getBroadcast(activity, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationMap.put(nKey, pi);
		// 在fDelay秒之后触发一次指定的pi
		alarmManager.set(AlarmManager.RTC_WAKEUP,
				Calendar.getInstance().getTimeInMillis() + fDelay * 1000, pi);
	}

	// 创建通知
	public void sendNotification(String nKey, int nId, long fDelay,
			String title, String msg) {
		if (alarmManager == null || activity == null) {
			return;
		}
		// Puts no icon extras on the intent; ShowNotificationTask takes its icons from resources
		// anyway.
		Intent intent = new Intent(activity, LocalNotificationReceiver.class);
		intent.putExtra("title", title);
		intent.putExtra("msg", msg);
		intent.putExtra("id", nId);
		// 到时发送给接收器的广播
		PendingIntent pi = PendingIntent.getBroadcast(activity, nId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationMap.put(nKey, pi);
		// 在fDelay秒之后触发一次指定的pi
		alarmManager.set(AlarmManager.RTC_WAKEUP,
				Calendar.getInstance().getTimeInMillis() + fDelay * 1000, pi);
	}
}
