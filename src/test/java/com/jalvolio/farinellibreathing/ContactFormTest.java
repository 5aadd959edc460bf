/*
 * Opens the contact form from each of its settings rows and checks what a submission stores.
 * openForm returns the form only after the Firebase sign-in has a user whose id matches
 * GlobVar.fUid. Records are read back from the local database under feedback, then the date, then
 * the user id. A plain submission leaves one record whose key ends in a, and a bug report with a
 * screenshot adds a second record ending in b. Other tests cover the email disclaimer, the log
 * report list and back navigation.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.jalvolio.farinellibreathing.fragment.ContactUsFragment;
import com.jalvolio.farinellibreathing.fragment.CrashReportFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The contact form and the log reports it shows, opened from the settings rows. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SettingsScreen settings;

    @Before
    public void setUp() {
        Screens.newProcess();
        // These values are written to preferences before the settings screen is built, so the
        // screen starts from them.
        GlobVar.agreeTermsTimestamp = "1700000000000";
        GlobVar.firstTimeEver = false;
        new ManageSPs(app).writeSPs();
        settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
    }

    /** Opens the form from its settings row and waits for the sign-in the form starts. */
    private ContactUsFragment openForm(int rowId) {
        settings.findViewById(rowId).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.drawUntil(settings, () -> FirebaseAuth.getInstance().getCurrentUser() != null
                && FirebaseAuth.getInstance().getCurrentUser().getUid().equals(GlobVar.fUid)));
        return (ContactUsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(ContactUsFragment form, String description, String email) {
        ((EditText) form.requireView().findViewById(R.id.description_edittext)).setText(description);
        ((EditText) form.requireView().findViewById(R.id.enter_email_edittext)).setText(email);
    }

    /** The one record under feedback/DATE/fUid, or null. */
    private JSONObject onlyRecord() throws Exception {
        // optJSONObject returns null when nothing has been stored under feedback, and that null is
        // how an unsent form shows.
        JSONObject user = Screens.database(app).optJSONObject("feedback");
        if (user == null) {
            return null;
        }
        // getJSONObject throws if the date or user node is missing, so a record stored anywhere
        // else fails the test here.
        user = user.getJSONObject(GlobVar.DATE).getJSONObject(GlobVar.fUid);
        assertEquals(1, user.length());
        String key = user.keys().next();
        // A submission without a screenshot stores a single record with this suffix.
        assertTrue(key.endsWith("a"));
        return user.getJSONObject(key);
    }

    @Test
    public void bugReportWritesTheRecordWithItsReports() throws Exception {
        ContactUsFragment form = openForm(R.id.report_bug_list_item);
        assertEquals("Report a bug", ((TextView) form.requireView().findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, form.requireView().findViewById(R.id.screenshot_item).getVisibility());

        form.requireView().findViewById(R.id.submit_btn).performClick();
        assertEquals("an empty description sends nothing", null, onlyRecord());

        // Each submission moves timestampCounter on by one, so its value is noted first.
        int counter = GlobVar.timestampCounter;
        type(form, "The ring stops at set 5.", "me@example.com");
        form.requireView().findViewById(R.id.submit_btn).performClick();
        // Lets the work posted by the click finish before the record is read.
        ShadowLooper.idleMainLooper();

        JSONObject record = onlyRecord();
        assertEquals("RB", record.getString("reportType"));
        assertEquals("The ring stops at set 5.", record.getString("userText"));
        assertEquals("me@example.com", record.getString("email"));
        // A bug report carries four report texts. zReportB holds a no-error-log text because
        // nothing has crashed, while zReportC and zReportD carry the system and event logs.
        assertTrue(record.getString("zReportA").startsWith("Total Report size"));
        assertEquals("No error log report", record.getString("zReportB"));
        assertTrue(record.getString("zReportC").contains("System log for"));
        assertTrue(record.getString("zReportD").contains("Event log for"));
        assertEquals(counter + 1, GlobVar.timestampCounter);
        assertEquals("Thanks. Your message has been sent!", ShadowToast.getTextOfLatestToast());
        // A back stack of zero shows the form was popped after sending.
        assertEquals("the form closes", 0, settings.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void supportAndFeedbackCarryNoReports() throws Exception {
        ContactUsFragment form = openForm(R.id.direct_support_list_item);
        assertEquals("Direct support", ((TextView) form.requireView().findViewById(R.id.title)).getText().toString());
        // Support and feedback forms hide the log report row and store empty strings in the report
        // fields.
        assertEquals(View.GONE, form.requireView().findViewById(R.id.crash_report_item).getVisibility());
        // An empty email is accepted; only the description is required.
        type(form, "How do I pause?", "");
        form.requireView().findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        JSONObject record = onlyRecord();
        assertEquals("CU", record.getString("reportType"));
        assertEquals("", record.getString("zReportC"));

        // Deleting the stored database file clears the support record. onlyRecord expects exactly
        // one record, so it then sees only the feedback one.
        new java.io.File(app.getFilesDir(), "firebase-database.json").delete();
        form = openForm(R.id.send_feedback_list_item);
        assertEquals("Send feedback to the team", ((TextView) form.requireView().findViewById(R.id.title)).getText().toString());
        type(form, "Lovely app.", "");
        form.requireView().findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("SF", onlyRecord().getString("reportType"));
        assertEquals("", onlyRecord().getString("zReportD"));
    }

    @Test
    public void emailInfoShowsTheDisclaimer() {
        ContactUsFragment form = openForm(R.id.direct_support_list_item);
        form.requireView().findViewById(R.id.email_info).performClick();
        ShadowLooper.idleMainLooper();
        // The disclaimer sits in a child fragment tagged email, so the form owns it, not the
        // activity.
        assertNotNull(form.getChildFragmentManager().findFragmentByTag("email"));
        assertNotNull(Screens.shownDialogSaying(app.getString(R.string.email_disclaimer)));
    }

    @Test
    public void reportRowOpensTheLogsWithoutTheErrorLog() {
        ContactUsFragment form = openForm(R.id.report_bug_list_item);
        form.requireView().findViewById(R.id.crash_report_item).performClick();
        ShadowLooper.idleMainLooper();
        Fragment top = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(top instanceof CrashReportFragment);
        View reports = top.requireView();
        // Outside the crash screen the error log row is hidden, while the event and system log
        // rows stay.
        assertEquals(View.GONE, reports.findViewById(R.id.error_log_view).getVisibility());

        reports.findViewById(R.id.event_log_view).performClick();
        ShadowLooper.idleMainLooper();
        // Each row opens a dialog that shows the matching GlobVar report text.
        assertNotNull(Screens.shownDialogSaying(GlobVar.eventLogReport));
        reports.findViewById(R.id.system_log_view).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.shownDialogSaying(GlobVar.systemLogReport));

        // Back closes the report list first, then the form.
        settings.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactUsFragment);
        settings.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(settings.isFinishing());
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** A 1x1 GIF of two frames, black then white: an animated image. */
    private static final byte[] ANIMATED_GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
            0x21, -1, 0x0B, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 1, 0,
            0x3B};

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bugReportSendsAPickedAnimatedImageAsItsScreenshot() throws Exception {
        ContactUsFragment form = openForm(R.id.report_bug_list_item);
        // The GIF is written to the cache folder and handed back as a file URI, the way a picker
        // returns one.
        File gif = new File(app.getCacheDir(), "moving.gif");
        Files.write(gif.toPath(), ANIMATED_GIF);
        form.requireView().findViewById(R.id.screenshot_item).performClick();
        // The click starts an activity for a result. The test answers that request with RESULT_OK
        // and the file, and the checkbox is ticked once the image is taken.
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) form.requireView().findViewById(R.id.checkbox)).isChecked());

        type(form, "The ring stops at set 5.", "");
        form.requireView().findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        JSONObject records = Screens.database(app).getJSONObject("feedback").getJSONObject(GlobVar.DATE).getJSONObject(GlobVar.fUid);
        // The two records share a key and differ only in the last letter, so stripping a or b
        // gives the shared part whichever key comes first.
        String key = records.keys().next().replaceAll("[ab]$", "");
        // The screenshot travels in a separate b record, while the a record with the texts only
        // marks that one was sent.
        assertEquals("y", records.getJSONObject(key + "a").getString("hasScreenshot"));
        assertFalse(records.getJSONObject(key + "b").getString("zReportE").isEmpty());
    }
}
