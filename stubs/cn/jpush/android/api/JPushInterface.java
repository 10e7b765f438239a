/*
 * Stand-in for the JPush SDK's local notifications (an outside push service, replaced here) with
 * Android's own classes: each notification waits on the main looper until its broadcast time,
 * then is posted through NotificationManager under its id, with the app's icon.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.HashMap;
import java.util.Map;

/**
 * Queues each local notification on a main-looper Handler until its broadcast time, kept in
 * PENDING by id so a repeat add or a remove cancels it first; when run, it posts through
 * NotificationManager, adding a channel on Android O and later.
 */
public class JPushInterface {

    private static final String CHANNEL_ID = "jpush_local";
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<Integer, Runnable> PENDING = new HashMap<Integer, Runnable>();

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext();
        final int id = notification.getNotificationId();
        HANDLER.removeCallbacks(PENDING.get(id));
        Runnable show = new Runnable() {
            @Override
            public void run() {
                PENDING.remove(id);
                NotificationManager manager = manager(app);
                Notification.Builder builder = new Notification.Builder(app)
                        .setSmallIcon(app.getApplicationInfo().icon)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getContent())
                        .setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Local notifications",
                            NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId(CHANNEL_ID);
                }
                manager.notify(id, builder.build());
            }
        };
        PENDING.put(id, show);
        HANDLER.postDelayed(show, notification.getBroadcastTime() - System.currentTimeMillis());
    }

    public static void removeLocalNotification(Context context, int notificationId) {
        HANDLER.removeCallbacks(PENDING.remove(notificationId));
        manager(context).cancel(notificationId);
    }

    public static void clearLocalNotifications(Context context) {
        HANDLER.removeCallbacksAndMessages(null);
        PENDING.clear();
        manager(context).cancelAll();
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
