/*
 * Handles the reminder broadcast by showing a notification and then re-arming itself one day
 * later. Each onReceive creates the channel on API 26 and up and posts a notification that opens
 * MainActivity. If the intent carries userSelectedTime, it schedules the next broadcast to this
 * same receiver with that time moved forward 24 hours, so the reminders form a chain. A broadcast
 * without the extra still shows the notification but schedules nothing further.
 */
package com.jalvolio.farinellibreathing;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NotificationReceiver extends BroadcastReceiver {
    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    public static final int notificationId = 100;
    public static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        buildNotificationChannel(context);
        // -1 marks the extra as missing, so a real time of -1 would be read as absent and stop the
        // chain.
        long userSelectedTime = intent.getLongExtra("userSelectedTime", -1);

        if(userSelectedTime != -1) {
            scheduleAlarm(context, userSelectedTime);
        } else {
            Log.e(TAG, "onReceive: userSelectedTime is empty: " + userSelectedTime);
        }

    }

    private void buildNotificationChannel(Context context){
        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        String notificationChannelId, notificationTitle, notificationContentText;
        // The builder uses the same string resource as the channel, so the notification goes to
        // the channel created below.
        notificationChannelId = context.getString(R.string.notification_channel_id);
        notificationTitle = context.getString(R.string.notification_title);
        notificationContentText = context.getString(R.string.notification_content_text);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Build the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    context.getString(R.string.notification_channel_id),
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(context.getString(R.string.notification_title));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, notificationChannelId)
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.ic_launcher_with_background)
                .setContentText(notificationContentText)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        //Create an intent to launch the app when the notification is clicked
        Intent resultIntent = new Intent(context, MainActivity.class);
        // From API 31, a PendingIntent must declare its mutability, which FLAG_IMMUTABLE does.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
                notificationId,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE
        );
        mBuilder.setContentIntent(resultPendingIntent);

        // Display the notification
        notificationManager.notify(notificationId, mBuilder.build());
    }

    public void scheduleAlarm(Context context, long userSelectedTime) {
        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Calculate the next alarm time, one day after the selected time
        long nextAlarmTime = userSelectedTime + TimeUnit.DAYS.toMillis(1);

        // Get the AlarmManager service
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Build the PendingIntent
        Intent scheduleIntent = new Intent(context, NotificationReceiver.class);
        scheduleIntent.putExtra("userSelectedTime", nextAlarmTime);
        // Extras play no part in PendingIntent matching. The same component and request code 100
        // therefore give back the one PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces with
        // this alarm's time, and let cancel() below remove the previously set alarm, leaving only one pending.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 100, scheduleIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The exact-alarm permission check, canScheduleExactAlarms, exists only from API
                // 31.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime, pIntent);
                } else {
                    Log.e(TAG, "Cannot schedule exact alarms.");
                    // An alarm clock is an exact alarm too; without the permission the alarm is
                    // inexact, which needs none.
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmTime, pIntent);
                }
            } else {
                // Below API 31, setExact needs no permission check.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime, pIntent);
            }
        } else {
            Log.e(TAG, "scheduleAlarm: alarmManager is null");
        }
    }

    /**
     * This formats in 24-hour time using the default time zone and locale. For example, 0 ms shows
     * as 00:00:00 only when the zone is UTC.
     */
    public String longMillisToTimeFormat(long millis) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(millis);
        return timeFormat.format(date);
    }

}
