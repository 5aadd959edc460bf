/*
 * Settings screen that reads the saved preferences into GlobVar, shows them on the switches, and
 * writes them back on each change. Switches get their starting state before any listener is
 * attached, so filling them in never triggers a save or an alarm. The daily reminder ties the
 * switch to an AlarmManager broadcast: on means a picked time has been scheduled, off means the
 * alarm has been cancelled. Help rows swap a ContactUsFragment into the container on the back
 * stack, and back empties that stack before the activity finishes.
 */
package com.jalvolio.farinellibreathing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.jalvolio.farinellibreathing.fragment.ContactUsFragment;

import java.util.Calendar;
import java.util.function.Consumer;

/**
 * Sound toggles, the daily reminder, the remove-ads row and the help rows. Each switch shows and
 * saves its GlobVar state ("ON"/"OFF"); the help rows open ContactUsFragment in
 * R.id.fragment_container, and back closes an open form before it leaves the screen.
 */
public class SettingsScreen extends AppCompatActivity {

    /**
     * Short and long tags let the same class log under both app prefixes.
     */
    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    ManageSPs manageSPs;
    SwitchCompat metronomeSwitch, guidedVoiceSwitch, extraSuspendSwitch, dailyReminderSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // readSPs must run before setUpSwitch below, because the switches take their starting
        // state from the GlobVar fields it fills.
        manageSPs = new ManageSPs(getApplicationContext());
        manageSPs.readSPs();

        // Every row reuses one of a few layouts, so each label is set on its own row.
        setBannerText(R.id.sound_title_banner_layout, R.string.sound);
        setBannerText(R.id.notifications_banner_layout, R.string.notifications);
        setBannerText(R.id.help_feedback_banner_layout, R.string.help_and_feedback);

        // setChecked here runs while no listener is set, so showing the saved state writes nothing
        // and opens no time picker.
        metronomeSwitch = setUpSwitch(R.id.metronome_list_item, R.string.metronome, GlobVar.metronomeSwitchState);
        guidedVoiceSwitch = setUpSwitch(R.id.guided_voice_list_item, R.string.guided_voice, GlobVar.voiceGuideSwitchState);
        extraSuspendSwitch = setUpSwitch(R.id.extraSuspend_list_item, R.string.extra_suspend, GlobVar.extraSuspendSwitchState);
        setSubText(R.id.extraSuspend_list_item, R.string.extra_suspend_description);
        dailyReminderSwitch = setUpSwitch(R.id.daily_reminder_list_item, R.string.daily_reminder, GlobVar.dailyReminderSwitchState);

        View voiceSettings = setUpRow(R.id.voice_settings_list_item, R.string.voice_settings, R.string.voice_settings_description);
        // 0 means no sub text, so this row keeps whatever its layout shows.
        View removeAds = setUpRow(R.id.remove_ads_list_item, R.string.remove_ads, 0);
        View directSupport = setUpRow(R.id.direct_support_list_item, R.string.direct_support, R.string.direct_support_sub);
        View reportBug = setUpRow(R.id.report_bug_list_item, R.string.report_a_bug, R.string.report_a_bug_sub);
        View sendFeedback = setUpRow(R.id.send_feedback_list_item, R.string.send_feedback_to_team, R.string.send_feedback_sub);
        View about = setUpRow(R.id.about_list_item, R.string.about, R.string.about_sub);

        // Each listener stores "ON" or "OFF" in its GlobVar field through the lambda, then saves
        // everything through writeSPs.
        saveOnChange(metronomeSwitch, state -> GlobVar.metronomeSwitchState = state);
        saveOnChange(guidedVoiceSwitch, state -> GlobVar.voiceGuideSwitchState = state);
        // The exercise reads the saved state through readSPs, which sets includeSecondSuspend.
        saveOnChange(extraSuspendSwitch, state -> GlobVar.extraSuspendSwitchState = state);

        // Turning the switch on saves nothing yet; "ON" is stored only once a time is picked and
        // the alarm is set. Turning it off cancels the alarm first, then saves "OFF".
        dailyReminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    askReminderTime();
                } else {
                    cancelReminder();
                    GlobVar.dailyReminderSwitchState = "OFF";
                    manageSPs.writeSPs();
                }
            }
        });

        voiceSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: Voice settings clicked!");
                // An implicit intent with only an action, so the system picks the activity that
                // handles it.
                Intent intent = new Intent();
                // The system text-to-speech settings, where the engine and voice are chosen.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                startActivity(intent);
            }
        });

        // A paid copy has no ads to remove.
        if (GlobVar.purchasedFlag) {
            // The row and the line under it are hidden together, so no stray divider is left
            // behind.
            removeAds.setVisibility(View.GONE);
            findViewById(R.id.ads_line_divider).setVisibility(View.GONE);
        }
        // The listener is still set after the row is hidden, but a row that is GONE can't be
        // tapped.
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new RemoveAdsDialog(SettingsScreen.this, manageSPs).showDialog();
            }
        });

        // Each row gets its own listener that captures its request code, so all three rows share
        // one form.
        opensContactUs(directSupport, ContactUsFragment.DIRECT_SUPPORT_REQ_CODE);
        opensContactUs(reportBug, ContactUsFragment.REPORT_A_BUG_REQ_CODE);
        opensContactUs(sendFeedback, ContactUsFragment.SEND_FEEDBACK_REQ_CODE);

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsScreen.this, AboutScreen.class));
            }
        });

        addOnBackPressedCallback();
    }

    /**
     * Every banner uses the same child id, so the label is found inside the given banner rather
     * than across the screen.
     */
    private void setBannerText(int bannerId, int textId) {
        TextView text = findViewById(bannerId).findViewById(R.id.subheading_txt);
        text.setText(textId);
    }

    /**
     * Only the exact string "ON" checks the switch; "OFF", null or any other value leaves it
     * unchecked.
     */
    private SwitchCompat setUpSwitch(int rowId, int textId, String state) {
        SwitchCompat listSwitch = setUpRow(rowId, textId, 0).findViewById(R.id.list_switch);
        listSwitch.setChecked("ON".equals(state));
        return listSwitch;
    }

    /** Each change sets its GlobVar state to "ON" or "OFF" and saves it. */
    private void saveOnChange(SwitchCompat listSwitch, Consumer<String> setting) {
        listSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The lambda decides which GlobVar field changes; writeSPs then saves all the
                // current values, not only this one.
                setting.accept(isChecked ? "ON" : "OFF");
                manageSPs.writeSPs();
            }
        });
    }

    private void setSubText(int rowId, int textId) {
        // Rows share child ids, so the lookup starts from the row to reach that row's own sub
        // text.
        TextView subText = findViewById(rowId).findViewById(R.id.list_sub_text);
        subText.setText(textId);
    }

    /**
     * Returns the row so callers can add a click listener or reach its switch.
     */
    private View setUpRow(int rowId, int textId, int subTextId) {
        View row = findViewById(rowId);
        TextView text = row.findViewById(R.id.list_text);
        text.setText(textId);
        if (subTextId != 0) {
            setSubText(rowId, subTextId);
        }
        return row;
    }

    /** A tap on the row opens the form with its request code, on the back stack. */
    private void opensContactUs(View row, int requestCode) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: contact form " + requestCode);
                ContactUsFragment fragment = new ContactUsFragment();
                Bundle args = new Bundle();
                // The request code travels in the arguments, so it survives the fragment being
                // recreated.
                args.putInt("contact_us_request_code", requestCode);
                fragment.setArguments(args);
                // replace keeps at most one form in the container, and addToBackStack lets
                // onBackPressedLogic close it with popBackStack.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    /**
     * Asks for the time of day. Cancelling the picker leaves the reminder off.
     */
    private void askReminderTime() {
        // The picker opens at the current hour and minute in 24-hour mode (the true argument).
        Calendar now = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Starts from today's date, then sets the chosen time with seconds and
                // milliseconds cleared.
                Calendar chosen = Calendar.getInstance();
                chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
                chosen.set(Calendar.MINUTE, minute);
                chosen.set(Calendar.SECOND, 0);
                chosen.set(Calendar.MILLISECOND, 0);
                // scheduleAlarm sets the alarm one day after the time it is given, so it is given
                // the last time the reminder was due: the next one is then the chosen time.
                if (chosen.after(Calendar.getInstance())) {
                    chosen.add(Calendar.DAY_OF_YEAR, -1);
                }
                new NotificationReceiver().scheduleAlarm(SettingsScreen.this, chosen.getTimeInMillis());
                Log.i(TAG, "onTimeSet: Daily reminder set for " + hourOfDay + ":" + minute);
                // Saved only after scheduleAlarm returns, so a saved "ON" follows a scheduled
                // alarm.
                GlobVar.dailyReminderSwitchState = "ON";
                manageSPs.writeSPs();
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        // Unchecking fires the switch's listener, which cancels any alarm and saves "OFF", so the
        // switch never stays on without a time.
        timePickerDialog.setOnCancelListener(dialog -> dailyReminderSwitch.setChecked(false));
        timePickerDialog.show();
    }

    /**
     * The alarm is found by the receiver and request code 100 that scheduleAlarm uses.
     */
    private void cancelReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent must match the scheduled one in request code and intent; intent
        // matching ignores extras, so a bare intent for the same receiver is enough.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 100,
                new Intent(this, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pIntent);
    }

    private void addOnBackPressedCallback() {
        // Enabled from the start (true), so this callback handles every back press on the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedLogic();
            }
        };
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void onBackPressedLogic() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // An open form (or its report list) is closed first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Only the top entry is popped, so each back press closes one form or list.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
            // Called right after finish so the exit uses these slide animations instead of the
            // default.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
