package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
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

/** The settings screen (J10) and the start of the daily reminder (J11). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.newProcess();
        GlobVar.agreeTermsTimestamp = "1700000000000";
    }

    private static SwitchCompat switchOf(SettingsScreen settings, int rowId) {
        return settings.findViewById(rowId).findViewById(R.id.list_switch);
    }

    private String saved(String key) {
        return app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void switchesShowAndSaveTheSoundSettings() {
        GlobVar.metronomeSwitchState = "OFF";
        GlobVar.voiceGuideSwitchState = "ON";
        GlobVar.extraSuspendSwitchState = "OFF";
        new ManageSPs(app).writeSPs();
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        assertEquals(false, switchOf(settings, R.id.metronome_list_item).isChecked());
        assertEquals(true, switchOf(settings, R.id.guided_voice_list_item).isChecked());

        switchOf(settings, R.id.metronome_list_item).performClick();
        switchOf(settings, R.id.guided_voice_list_item).performClick();
        assertEquals("ON", saved("metronomeSwitchState"));
        assertEquals("OFF", saved("voiceGuideSwitchState"));

        switchOf(settings, R.id.extraSuspend_list_item).performClick();
        assertEquals("ON", saved("extraSuspendSwitchState"));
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

        GlobVar.purchasedFlag = true;
        new ManageSPs(app).writeSecureSPs();
        SettingsScreen paid = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.remove_ads_list_item).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.ads_line_divider).getVisibility());
    }

    @Test
    public void dailyReminderOnSetsTheAlarmForTheChosenTimeAndOffCancelsIt() {
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        switchOf(settings, R.id.daily_reminder_list_item).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof TimePickerDialog);

        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, -2);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        ((TimePickerDialog) picker).updateTime(next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE));
        ((TimePickerDialog) picker).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        next.add(Calendar.DAY_OF_YEAR, 1); // two hours ago today has passed: the first reminder is tomorrow

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(next.getTimeInMillis(), alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(next.getTimeInMillis(), fired.getLongExtra("userSelectedTime", -1));
        assertEquals("ON", saved("dailyReminderSwitchState"));

        switchOf(settings, R.id.daily_reminder_list_item).performClick();
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals("OFF", saved("dailyReminderSwitchState"));
    }
}
