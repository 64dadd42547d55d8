/*
 * Receives the alarm broadcasts armed by LocalNotification and hands each one to a
 * ShowNotificationTask. That task runs in the background and calls back into the helpers here:
 * isAppOnForeground stops a notification while the app is in front, and getMainActivityName picks
 * the activity that a tap opens. getNotification is a separate builder that, unlike the task,
 * takes its icons from the intent extras and its tap action from the caller.
 */
package org.cocos2dx.javascript.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class LocalNotificationReceiver extends BroadcastReceiver {
	static final String TAG = "LocalNotificationReceiver";
	private NotificationManager notificationManager = null;

	private void doNotification(Context context, Intent intent) {
		Log.i(TAG, "doNotification ...");
		ShowNotificationTask task = new ShowNotificationTask(this, context, intent);
		// execute() runs doInBackground off the main thread, so onReceive returns at once.
		task.execute();
	}

	/**
	 * Returns the class name of the package's launch activity, or "" when any step throws, for
	 * example when no launch intent exists and getComponent is called on null.
	 */
	final String getMainActivityName(Context context) {
		String mainAc = "";
		try {
			PackageManager pm = context.getApplicationContext().getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
			ComponentName component = intent.getComponent();
			mainAc = component.getClassName();
			return mainAc;
		} catch (Exception e) {
			return mainAc;
		}

	}

	/**
	 * Returns true only when a process named exactly like the package is at IMPORTANCE_FOREGROUND;
	 * a visible but lower-importance process, or a null process list, gives false.
	 */
	final boolean isAppOnForeground(Context context) {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = context.getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public android.app.Notification getNotification(Context context, Intent intent, PendingIntent pi, String channelId) {
		NotificationCompat.Builder builder ;

		// The channel id is used only on API 26 and later; older levels use the builder without a
		// channel.
		if (Build.VERSION.SDK_INT >= 26) {

			builder = new NotificationCompat.Builder(context, channelId);


		} else {
			builder = new NotificationCompat.Builder(context);
		}


		// 设置通知时的声音
		builder.setDefaults(android.app.Notification.DEFAULT_SOUND);

		// Defaults to 0 when the extra is absent; only the icon-taking sendNotification overload
		// puts smallIcon and icon on the intent.
		builder.setSmallIcon(intent.getIntExtra("smallIcon", 0));
		builder.setContentTitle(intent.getStringExtra("title"));
		builder.setContentText(intent.getStringExtra("msg"));

		builder.setTicker(intent.getStringExtra("title"));
		builder.setAutoCancel(true);

		// The tap action is the PendingIntent the caller passes in; this method builds none of its
		// own.
		builder.setContentIntent(pi);
		//setWhen 接收一个 long 型参数，表示显示的时间，单位为 ms
		builder.setWhen(System.currentTimeMillis());
		//设置未读消息数目，注意该行代码不可以写在 build() 方法后面
		builder.setNumber(1);

		Bitmap bit = BitmapFactory.decodeResource(context.getResources(),
				intent.getIntExtra("icon", 0));
		builder.setLargeIcon(bit);
		return builder.build();

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logs the null intent and returns, so no task is started.
		if (intent == null) {
			Log.e(TAG, "intent is null");
			return;
		}
		doNotification(context, intent);
	}
}
