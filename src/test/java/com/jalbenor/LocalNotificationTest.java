/*
 * Checks local notifications end to end against Robolectric's alarm and notification managers.
 * With notifications turned off, registering opens the app's notification settings, and only once.
 * With them on, adding schedules an alarm whose broadcast posts the notification, and clearing
 * removes both shown and pending ones. Adding before any registration is expected to schedule
 * nothing.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class LocalNotificationTest extends LaunchedAppTest {
    @Test
    public void registerAddFireAndClear() throws Exception {
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Notifications start off so that registering takes the path that sends the user to the
        // settings screen.
        notifications.setNotificationsEnabled(false);

        UBridge.RegisterLocalNotification();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Notifications are still off, yet the second registration is expected to start no
        // activity.
        UBridge.RegisterLocalNotification();
        assertNull(shadowOf(activity).getNextStartedActivity());

        notifications.setNotificationsEnabled(true);
        // The delay is given in seconds, so 3600 must become 3,600,000 ms added to a clock reading
        // taken between before and the end of the call.
        long before = System.currentTimeMillis();
        UBridge.AddLocalNotification("Your giant is waiting", 3600f);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= before + 3_600_000
                && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 3_600_000);

        // Firing delivers the alarm's broadcast to UnityNotificationManager; idle() lets its
        // onReceive run and post the notification.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = notifications.getAllNotifications().get(0);
        // The notification title is expected to be the app's name.
        assertEquals("Giant Wanted", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your giant is waiting", shown.extras.getString(Notification.EXTRA_TEXT));

        UBridge.AddLocalNotification("Your giant misses you", 7200f);
        // Clearing is expected to cancel the 7200 s alarm just set and remove the notification
        // already shown.
        UBridge.ClearAllLocalNotifications();
        assertEquals(0, notifications.size());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void nothingIsScheduledBeforeRegistering() {
        // A fresh launch has not registered, so the add is expected to schedule no alarm.
        UBridge.AddLocalNotification("Your giant is waiting", 60f);
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }
}
