/*
 * Opens the crash screen the way CustomActivityOnCrash does, with the stack trace and the
 * library's config as intent extras. crash() sets the crashed user's values and lets the crash
 * listener save them. It then starts a new process before building the screen, so what the screen
 * stores has to come from that saved state. The tests check the automatic FC record, the user's
 * added text, the leave dialog, back from the report list, and keeping the email disclaimer when
 * the screen is recreated.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The crash screen, opened as CustomActivityOnCrash opens it after a crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    private ActivityController<CrashOverrideScreen> crash() {
        // The crashed process saves its state through the listener before the error screen opens.
        GlobVar.agreeTermsTimestamp = "1700000000000";
        // The timestamp and this counter both go into the record key that record() checks.
        GlobVar.timestampCounter = 77;
        GlobVar.fUid = "crashed-user";
        new CustomCrashEventListener().onLaunchErrorActivity();
        // After the new process, the key check in record() can pass only through what the listener
        // saved.
        Screens.newProcess();

        // The extras use the library's own key names, so the screen reads them as it would after a
        // real crash.
        Intent intent = new Intent(app, CrashOverrideScreen.class)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom\n\tat com.jalvolio.Test")
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", CustomActivityOnCrash.getConfig());
        return Robolectric.buildActivity(CrashOverrideScreen.class, intent).setup();
    }

    /** The record the crash screen keeps under the crashed user's key. */
    private JSONObject record() throws Exception {
        JSONObject user = Screens.database(app).getJSONObject("feedback").getJSONObject(GlobVar.DATE).getJSONObject("crashed-user");
        assertEquals(1, user.length());
        String key = user.keys().next();
        // The key is the timestamp 1700000000000, then the counter 77 padded with zeros, then the
        // letter a.
        assertTrue("key from the saved timestamp and counter: " + key, key.endsWith("1700000000000000077a"));
        return user.getJSONObject(key);
    }

    @Test
    public void sendsTheAutomaticReportThenTheUsersOne() throws Exception {
        CrashOverrideScreen screen = crash().get();
        // Just opening the screen stores the automatic report, with the stack trace in zReportB
        // and no user text.
        JSONObject automatic = record();
        assertEquals("FC", automatic.getString("reportType"));
        assertTrue(automatic.getString("zReportB").contains("Error log (Stack trace)"));
        assertTrue(automatic.getString("zReportB").contains("IllegalStateException: boom"));
        assertEquals("", automatic.getString("userText"));

        ((EditText) screen.findViewById(R.id.description_edittext)).setText("It crashed on Start.");
        screen.findViewById(R.id.submit_btn).performClick();
        // Submitting updates that same record, so record() still finds only one key.
        assertEquals("It crashed on Start.", record().getString("userText"));

        // The clock is moved on 1.5 s before the test looks for the thanks dialog.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Dialog submitted = Screens.shownDialogSaying("Thanks! We've received your report.");
        assertNotNull(submitted);
        assertEquals("Restart app", ((AlertDialog) submitted).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit app", ((AlertDialog) submitted).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void backOpensTheReportsFirstThenAsksToLeave() {
        CrashOverrideScreen screen = crash().get();
        screen.findViewById(R.id.crash_report_item).performClick();
        ShadowLooper.idleMainLooper();
        // Unlike in settings, the report list here shows the error log row, since there is a stack
        // trace.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.error_log_view).getVisibility());
        screen.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back closes the report list first, leaving an empty back stack.
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());

        screen.findViewById(R.id.exit_button).performClick();
        AlertDialog leave = (AlertDialog) Screens.shownDialogSaying("Are you sure you want to leave without reporting the crash?");
        assertNotNull(leave);
        assertEquals("Restart app", leave.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit app", leave.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The neutral button only closes the dialog, and the screen keeps running.
        leave.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!leave.isShowing() && !screen.isFinishing());
    }

    @Test
    public void aScreenChangeWithTheDisclaimerOpenKeepsTheScreenAndTheDisclaimer() {
        ActivityController<CrashOverrideScreen> controller = crash();
        controller.get().findViewById(R.id.email_info).performClick();
        ShadowLooper.idleMainLooper();
        // recreate goes through the configuration-change path, and both the fragment tagged email
        // and its dialog come back.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("email"));
        assertNotNull(Screens.shownDialogSaying(app.getString(R.string.email_disclaimer)));
    }
}
