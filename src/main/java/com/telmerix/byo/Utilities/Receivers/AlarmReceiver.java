/*
 * On each alarm broadcast, fetches the notification list over the network and posts a status-bar
 * notification for each one not yet marked shown, then marks it shown and schedules the next
 * alarm. show builds a tap intent that opens WebViewActivity at the notification's URL or at the
 * home page, and posts it under the notification's own ID. It then reports a statistic on a
 * separate thread and reschedules the alarm as well. The shown flag in SharedPreferences is what
 * stops a notification from reappearing on later alarms.
 */
package com.telmerix.byo.Utilities.Receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.telmerix.byo.R;
import com.telmerix.byo.Utilities.Connection.NotificationPhpConnection;
import com.telmerix.byo.Utilities.Notification.Notification;
import com.telmerix.byo.WebViewActivity.WebViewActivity;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null result skips straight to rescheduling the alarm.
        List<Notification> notifications = new NotificationPhpConnection().getNotifications(context);
        if(notifications != null){
            for(Notification notification : notifications){
                notify(context, notification);
            }
        }

        //sets the next alarm (only one on)
        new AlarmCreator().setAlarm(context);
    }

    private void notify(Context context, Notification notification){
        // The flag is set only after posting, and a notification with ID -1 is never marked, so
        // such a notification is posted again on every alarm.
        if(notification != null && !notification.isShown(context)){
            show(context, notification);
            notification.setShown(context);
        }
    }

    public void show(final Context context, final Notification notification){
        if(notification == null)
            return;

        // The notification's own ID keeps each post, and its PendingIntent, separate.
        int ID = notification.ID;
        Intent intent = new Intent(context, WebViewActivity.class);
        if(notification.url != null && notification.url.length() > 3 && notification.url.toLowerCase().startsWith("http") && notification.url.toLowerCase().contains("www"))
            intent.putExtra(WebViewActivity.KeyUrl, notification.url);
        else
            intent.putExtra(WebViewActivity.KeyUrl, WebViewActivity.mHomePage);
        intent.putExtra("ID", ID);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        mBuilder.setContentIntent(pendingIntent);

        mBuilder.setContentTitle(notification.title)
                .setSmallIcon(R.drawable.ic_launcher_true);

        mBuilder.setContentText(notification.message);
        mNotifyManager.notify(ID, mBuilder.build());
        mBuilder.setAutoCancel(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                new NotificationPhpConnection().addNotificationStatistics(context, notification);
            }
        }).start();

        new AlarmCreator().setAlarm(context);
    }
}
