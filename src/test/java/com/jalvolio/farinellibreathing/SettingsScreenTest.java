/*
 * Drives SettingsScreen under Robolectric: the sound switches and the preferences they save, the
 * rows that open other screens, the remove-ads row being hidden after a purchase, and the daily
 * reminder's alarm chain. Each test starts from newProcess with a terms timestamp set, and
 * settings are put in place by writing GlobVar values through ManageSPs before the activity is
 * built, since the screen reads them while it is created. The reminder test plays the alarm
 * manager's part itself: it takes the intent saved in the scheduled PendingIntent and hands it to
 * NotificationReceiver, then checks that the receiver scheduled the next day's alarm. Results are
 * read from the plain preferences file, the shadow alarm manager and the notification manager.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The settings screen and the daily reminder it sets. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.newProcess();
        // newProcess clears agreeTermsTimestamp to null, so every test here starts with a
        // timestamp set again.
        GlobVar.agreeTermsTimestamp = "1700000000000";
    }

    /**
     * Every settings row holds its switch under the shared id list_switch, so the row id picks
     * which one.
     */
    private static SwitchCompat switchOf(SettingsScreen settings, int rowId) {
        return settings.findViewById(rowId).findViewById(R.id.list_switch);
    }

    /**
     * Reads the plain preferences file, not the secure one used for purchases; a key never written
     * gives null.
     */
    private String saved(String key) {
        return app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void switchesShowAndSaveTheSoundSettings() {
        GlobVar.metronomeSwitchState = "OFF";
        GlobVar.voiceGuideSwitchState = "ON";
        GlobVar.extraSuspendSwitchState = "OFF";
        // Written before the activity is built so that its creation reads these states and sets
        // the switches from them.
        new ManageSPs(app).writeSPs();
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        assertEquals(false, switchOf(settings, R.id.metronome_list_item).isChecked());
        assertEquals(true, switchOf(settings, R.id.guided_voice_list_item).isChecked());

        // Each click flips a switch and saves its new state at once, with no further save step
        // before the checks.
        switchOf(settings, R.id.metronome_list_item).performClick();
        switchOf(settings, R.id.guided_voice_list_item).performClick();
        assertEquals("ON", saved("metronomeSwitchState"));
        assertEquals("OFF", saved("voiceGuideSwitchState"));

        switchOf(settings, R.id.extraSuspend_list_item).performClick();
        assertEquals("ON", saved("extraSuspendSwitchState"));
        // Reading the preferences back is what turns extraSuspend ON into includeSecondSuspend.
        new ManageSPs(app).readSPs();
        assertTrue("the exercise then runs four phases", GlobVar.includeSecondSuspend);
    }

    @Test
    public void rowsOpenVoiceSettingsAboutAndHideRemoveAdsWhenPaid() {
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        settings.findViewById(R.id.voice_settings_list_item).performClick();
        assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.about_list_item).performClick();
        assertEquals(AboutScreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.remove_ads_list_item).getVisibility());

        // The purchase is written to the secure preferences, and a second, new activity is built
        // because the first one's rows were already laid out unpaid.
        GlobVar.purchasedFlag = true;
        new ManageSPs(app).writeSecureSPs();
        SettingsScreen paid = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.remove_ads_list_item).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.ads_line_divider).getVisibility());
    }

    /** The one alarm set, left in place so that "off" is checked against it. */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm(ShadowAlarmManager alarms, long triggerAtMs) {
        // Exactly one alarm: each reschedule must replace the previous alarm, not add to it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Peek leaves the alarm scheduled, so the "off" step at the end can check that it gets
        // cancelled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(triggerAtMs, alarm.getTriggerAtMs());
        // The PendingIntent must target NotificationReceiver and carry its own trigger time as
        // userSelectedTime, which the receiver needs to set the next day.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(triggerAtMs, fired.getLongExtra("userSelectedTime", -1));
        return alarm;
    }

    @Test
    public void dailyReminderRepeatsEachDayAtTheChosenTimeAndOffCancelsIt() {
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        SwitchCompat reminder = switchOf(settings, R.id.daily_reminder_list_item);
        reminder.performClick();
        // Cancelling the time picker must leave the switch off and schedule nothing.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(reminder.isChecked());

        reminder.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Two hours before now, with seconds and milliseconds cleared because the picker sets only
        // hour and minute. Just after midnight this still works: at 01:00 it gives 23:00 of the
        // day before, and adding one day below gives 23:00 today, the next time that hour comes
        // round.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, -2);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        picker.updateTime(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE));
        // Confirming with the positive button is what saves ON and schedules the first alarm.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("ON", saved("dailyReminderSwitchState"));
        next.add(Calendar.DAY_OF_YEAR, 1); // two hours ago today has passed: the first reminder is tomorrow

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(alarms, next.getTimeInMillis());
        // Two simulated days: each firing must post the notification and reschedule exactly one
        // day on, so day 1 expects next plus 86,400,000 ms and day 2 next plus 172,800,000 ms.
        for (int day = 1; day <= 2; day++) {
            // Delivers the saved intent as the alarm would, so the receiver gets the same extras
            // it was scheduled with.
            new NotificationReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
            Notification notification = shadowOf(notificationManager).getNotification(NotificationReceiver.notificationId);
            assertEquals(NotificationReceiver.CHANNEL_ID, notification.getChannelId());
            assertEquals("Time to breathe", shadowOf(notification).getContentTitle().toString());
            // The alarm is replaced by the newly scheduled one, so the next pass fires the new
            // intent with the new time.
            alarm = onlyAlarm(alarms, next.getTimeInMillis() + TimeUnit.DAYS.toMillis(day));
        }
        NotificationChannel channel = notificationManager.getNotificationChannel(NotificationReceiver.CHANNEL_ID);
        assertEquals("Time to breathe", channel.getDescription());
        // The reminder channel is created without a sound.
        assertNull(channel.getSound());

        // Clicking the checked switch turns the reminder off, which must cancel the pending alarm
        // and save OFF.
        reminder.performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("OFF", saved("dailyReminderSwitchState"));
    }
}
