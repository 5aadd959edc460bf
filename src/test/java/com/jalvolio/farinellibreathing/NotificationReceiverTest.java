/*
 * Calls the reminder receiver directly with an intent that names it but carries no
 * userSelectedTime extra, and checks that no alarm is then scheduled, so the daily reminder does
 * not set its next run.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily reminder whose alarm lacks its time: the chain ends. The daily chain is in SettingsScreenTest. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutTheTimeNoAlarmIsSet() {
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class));
        // The application and its alarm manager are rebuilt for each Robolectric test, so a null
        // here means this one call scheduled nothing.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }
}
