package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

/** The daily reminder (J11): the alarm posts the notification and sets itself one day later. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void postsTheReminderAndSetsTheNextAlarmADayLater() {
        long time = 1_900_000_000_000L;
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class).putExtra("userSelectedTime", time));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(NotificationReceiver.notificationId);
        assertNotNull(notification);
        assertEquals(NotificationReceiver.CHANNEL_ID, notification.getChannelId());
        assertNotNull(notificationManager.getNotificationChannel(NotificationReceiver.CHANNEL_ID));
        assertEquals("Time to breathe", shadowOf(notification).getContentTitle().toString());

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(time + TimeUnit.DAYS.toMillis(1), alarm.getTriggerAtMs());
        Intent next = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(time + TimeUnit.DAYS.toMillis(1), next.getLongExtra("userSelectedTime", -1));
    }

    @Test
    public void withoutTheTimeNoAlarmIsSet() {
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
