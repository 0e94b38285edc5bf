// Replacement for Unity's notification plugin (com.unity.unitynotification.UnityNotificationManager), which no
// registry serves: a small working version of the calls that BaseActivity makes, on Android's own AlarmManager
// and NotificationManager. An alarm sends this receiver a broadcast, which then posts the notification.
// Its static calls take their Context from UnityPlayer.currentActivity, as Unity's plugins do.
package com.unity.unitynotification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class UnityNotificationManager extends BroadcastReceiver {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void toNotificationSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    public static void SetNotification(int id, long delayMs, String title, String message, String ticker,
                                       int sound, String soundName, int vibrate, int lights,
                                       String largeIcon, String smallIcon, int bgColor, String bundle,
                                       String channel, List<?> actions) {
        Context context = UnityPlayer.currentActivity;
        // Sound, vibration, lights, large icon, background colour and actions are dropped here.
        // The posted notification never uses them, unlike the plugin's own notifications.
        Intent intent = new Intent(context, UnityNotificationManager.class)
                .putExtra("id", id)
                .putExtra("title", title)
                .putExtra("message", message)
                .putExtra("ticker", ticker)
                .putExtra("smallIcon", smallIcon)
                .putExtra("bundle", bundle)
                .putExtra("channel", channel);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pendingIntent);
    }

    public static void ClearShowingNotifications() {
        NotificationManagerCompat.from(UnityPlayer.currentActivity).cancelAll();
    }

    public static void CancelPendingNotification(int id) {
        Context context = UnityPlayer.currentActivity;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                new Intent(context, UnityNotificationManager.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String channel = intent.getStringExtra("channel");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = intent.getIntExtra("id", 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(intent.getStringExtra("bundle"));
        builder.setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("message"))
                .setTicker(intent.getStringExtra("ticker"))
                .setSmallIcon(context.getResources().getIdentifier(
                        intent.getStringExtra("smallIcon"), "mipmap", context.getPackageName()))
                .setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
