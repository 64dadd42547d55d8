/*
 * Background half of the notification flow. For each alarm intent it shows nothing while the app
 * is in the foreground; otherwise it makes sure a channel exists on API 26 and later, builds a
 * notification from fixed resource icons plus the intent's title and message, and posts it under
 * the intent's id. A tap reopens the launch activity, found by name through the receiver, with the
 * title in the local_notification extra.
 */
package org.cocos2dx.javascript.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.cocos2dx.javascript.R;

class ShowNotificationTask extends AsyncTask<Void, Void, Void> {
    final LocalNotificationReceiver receiver;
    final Context context;
    final Intent intent;

    ShowNotificationTask(LocalNotificationReceiver receiverIn, Context contextIn, Intent intentIn) {
        receiver = receiverIn;
        context = contextIn;
        intent = intentIn;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.i(LocalNotificationReceiver.TAG, "doInBackground(Void... params) called");

        // A foreground alarm is used up without showing anything, and nothing here arms it again.
        if (receiver.isAppOnForeground(context)) {
            return null; // 程序正在前台，不显示通知
        }

        // 1.获取通知管理器
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 2.创建通知渠道
        String  channelId = "1";
        // Creating the channel on every run is allowed; when channel "1" already exists, the
        // system keeps its importance and user settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            NotificationChannel channel = new NotificationChannel(channelId, "default", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);

        }

        // Passing the channel id is harmless below API 26, where channels do not exist.
        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, channelId);

        // 3.设置通知时的标题和内容和图标
        // 通知栏上显示的小图标
        noti.setSmallIcon(R.drawable.push_icon);

        // 设置下拉列表中的图标(大图标)
        noti.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));

        // 设置下拉列表里的标题
        noti.setContentTitle(intent.getStringExtra("title"));
        // 设置上下文内容
        noti.setContentText(intent.getStringExtra("msg"));

        // 设置通知时间
        noti.setWhen(System.currentTimeMillis());

        // 4.设置点击时启动的活动：根据启动入口获取主活动类
        Class mainActivityClass = null;
        try {
            // An empty name from getMainActivityName ends in ClassNotFoundException, which is
            // caught, so mainActivityClass stays null.
            mainActivityClass = Class.forName(receiver.getMainActivityName(context));
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }

        Intent mIntent = new Intent(context.getApplicationContext(),
                mainActivityClass);
        // With CLEAR_TOP and SINGLE_TOP, a launch activity already at the top of its task gets the
        // intent via onNewIntent instead of being recreated.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.putExtra("local_notification", intent.getStringExtra("title"));

        // The notification's id as the request code gives each notification its own
        // PendingIntent, so a tap delivers that notification's title.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), intent.getIntExtra("id", 1), mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        noti.setContentIntent(contentIntent);
        // 点击后自动取消通知
        android.app.Notification notification = noti.build();
        // FLAG_AUTO_CANCEL is set on the built notification so the system removes it once tapped.
        notification.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        // Posting under the same id replaces an earlier notification with that id; a missing id
        // extra falls back to 1.
        notificationManager.notify(intent.getIntExtra("id", 1), notification);

        return null;
    }
}
