/*
 * Crash screen opened through CustomActivityOnCrash, from whose intent onCreate reads the error
 * details and the restart configuration. On creation it builds the stored reports and at once
 * writes a ContactUsModel to the Firebase Realtime Database under feedback/DATE/fUid/<key>. Submit
 * writes a second model with the typed email and description; its key is built the same way, so
 * unless GlobVar's timestamp values change in between, it lands on the same node and setValue
 * replaces the first write. Back closes an open report fragment first and otherwise asks whether
 * to restart or close the app, both through the intent's config.
 */
package com.jalvolio.farinellibreathing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.jalvolio.farinellibreathing.fragment.CrashReportFragment;
import com.jalvolio.farinellibreathing.model.ContactUsModel;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CrashOverrideScreen extends AppCompatActivity {

    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    ImageView uploadScreenshotBtn;
    ImageView submitButton;

    // register to database reference
    DatabaseReference databaseReference;

    EditText enterEmailEditText;
    CheckBox screenshotCheckbox;
    CheckBox crashReportsCheckbox;
    EditText descriptionEditText;
    ImageView emailInfoBtn;
    FrameLayout exitButton;

    // screenshot bitmap
    Bitmap screenshotBitmap;

    // screenshot bitmap bytes
    byte[] screenshotBytes;

    // this is a reference to the database
    FirebaseDatabase firebaseDatabase;


    // newline stuff
    private final String LF1 = "\n";
    private final String LF2 = "\n\n";

    // for crash screen intent data:
    CaocConfig config;

    // for debugging to check output:
    String testText;
    /**
     * Holds the last file that writeDumpToStorage wrote.
     */
    File file = null;
    Uri imgUri;

    ManageSPs manageSPs;

    /**
     * Captured once, when the activity object is built: year, month and day, each followed by a
     * hyphen. Database keys are this string plus the terms timestamp, a six-digit counter and "a".
     */
    final String date = new SimpleDateFormat("yyyy-MM-dd-").format(Calendar.getInstance().getTime());
    final String time = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_override_screen);
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // get views
        enterEmailEditText = findViewById(R.id.enter_email_edittext);
        descriptionEditText = findViewById(R.id.description_edittext);
        submitButton = findViewById(R.id.submit_btn);
        exitButton = findViewById(R.id.exit_button);
        emailInfoBtn = findViewById(R.id.email_info);

        // get data from intent
        GlobVar.errorLogReport = CustomActivityOnCrash.getAllErrorDetailsFromIntent(getApplicationContext(), getIntent());
        config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        // A null config is only logged; the restart and close dialogs still pass it on.
        if (config == null) {
            Log.e(TAG, "onClick: config is null: " + config);
        }

        // give the description field focus
        descriptionEditText.setCursorVisible(true);
        descriptionEditText.requestFocus();

        // build the stored reports
        Context context = getApplicationContext();
        manageSPs = new ManageSPs(context);
        // Runs before sendReports, which copies the GlobVar report fields into the model.
        manageSPs.buildReports();

        // Send user crash dump to firebase
        sendReports();

        // set up back press callback
        addOnBackPressedCallback();

        // if user presses submit button:
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");


                // Read at tap time, so this write carries the user's current input.
                String userSuppliedEmail = enterEmailEditText.getText().toString();
                String readable  = generateReadable();

                String userSuppliedText = descriptionEditText.getText().toString();

                ContactUsModel model = new ContactUsModel(readable, "FC", userSuppliedText);
                model.setEmail(userSuppliedEmail);

                // %06d pads the counter to six digits with Locale.US digits, e.g. 7 becomes
                // "000007".
                String timestamp = GlobVar.agreeTermsTimestamp + String.format(Locale.US, "%06d", GlobVar.timestampCounter);
                String databaseDate = date + timestamp;

                model.setzReportA(GlobVar.zReportA);
                model.setzReportB(GlobVar.errorLogReport);
                model.setzReportC(GlobVar.systemLogReport);
                model.setzReportD(GlobVar.eventLogReport);

                // databaseReference is the "feedback" node set by sendReports during onCreate.
                databaseReference.child(GlobVar.DATE)
                        .child(GlobVar.fUid)
                        .child(databaseDate + "a")
                        .setValue(model);

                // send user success toast and dialog
                Toast.makeText(getApplicationContext(), "Thanks, your crash report has been sent!", Toast.LENGTH_SHORT).show();
                // Disabled after the first send, so repeated taps do not write again.
                submitButton.setEnabled(false);
                hideKeyboard();

                // The no-argument Handler is bound to the thread that builds it, here the main
                // thread. The 1500 ms delay lets the toast appear before the dialog.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                        // A screen left within the delay has no window for the dialog.
                        if (!isDestroyed()) {
                            showSubmitDialog();
                        }
                    }
                },1500);
            }
        });


        // X button tapped
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // Routing X through the dispatcher runs the same logic as the Back key: pop a
                // fragment or show the exit dialog.
                getOnBackPressedDispatcher().onBackPressed();

            }
        });

        // if user taps the view report row: show the log reports (no arguments: a crash)
        findViewById(R.id.crash_report_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add places CrashReportFragment over the form instead of replacing it, and the
                // back-stack entry lets Back remove it.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, new CrashReportFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // if user presses email disclaimer button:
        emailInfoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // onDestroy looks up this "email" tag to dismiss the dialog.
                new CreateDialog("Disclaimer", getString(R.string.email_disclaimer)).show(getSupportFragmentManager(), "email");
            }
        });
    }

    /**
     * <h1>Send Reports</h1>
     * This will assemble the report data and send it to firebase.
     * testText is used for debugging or testing, when GlobVar.testMode = true
     */
    public void sendReports() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // register to database reference
        databaseReference = FirebaseDatabase.getInstance().getReference();

        // get report to upload to firebase
        assembleReports();

        String userSuppliedEmail = enterEmailEditText.getText().toString();
        String readable  = generateReadable();
        String userSuppliedText = descriptionEditText.getText().toString();

        ContactUsModel model = new ContactUsModel(readable, "FC", userSuppliedText);

        model.setEmail(userSuppliedEmail);

        // register to database
        firebaseDatabase = FirebaseDatabase.getInstance();

        // Built the same way as in the submit handler.
        String timestamp = GlobVar.agreeTermsTimestamp + String.format(Locale.US, "%06d", GlobVar.timestampCounter);
        String databaseDate = date + timestamp;

        // in firebase realtime database, create root node
        databaseReference = firebaseDatabase.getReference("feedback");

        // The model carries the four GlobVar report strings; firebaseReport appears only in the
        // test-mode text.
        model.setzReportA(GlobVar.zReportA);
        model.setzReportB(GlobVar.errorLogReport);
        model.setzReportC(GlobVar.systemLogReport);
        model.setzReportD(GlobVar.eventLogReport);


        // In test mode, the user text and the accumulated report are also written to a local file.
        if (GlobVar.testMode) {
            testText = "User text:" + "\n" + model.getUserText() + "\n\n" +  GlobVar.firebaseReport;
            // write file for debugging
            writeDumpToStorage("_fblog2");
        }

         // setValue returns before the database confirms the write, and no completion listener is
         // attached, so the log line below follows the call, not a confirmed write.
         databaseReference.child(GlobVar.DATE)
                 .child(GlobVar.fUid)
                 .child(databaseDate + "a")
                 .setValue(model);

        Log.i(TAG, "onClick: Firebase DB write success!");
    }

    private String generateReadable() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        String readable;

        // Pattern output: a short day name, the day, a short month name, the year, a 12-hour time
        // with AM/PM, and the short time-zone name. Each part reads its own Calendar instant, and
        // the formats use the default locale.
        SimpleDateFormat readableDate = new SimpleDateFormat("EEE, d MMM yyyy");
        SimpleDateFormat readableTime = new SimpleDateFormat("h:mm a");
        SimpleDateFormat readableTimeZone = new SimpleDateFormat("z");

        readable = readableDate.format(Calendar.getInstance().getTime()) + ", "
                + readableTime.format(Calendar.getInstance().getTime()) + ", "
                + readableTimeZone.format(Calendar.getInstance().getTime());

        Log.e(TAG, "generateReadable: readable: " + readable);
        return readable;
    }

    /*****************************/
    /**
     * This method hides the
     * soft keyboard
     *****************************/
    public void hideKeyboard() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // With nothing focused there is no window token and no keyboard to hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*****************************/
    /**
     * assemble the reports:
     * add checkbox states to the firebase report
     *****************************/
    public void assembleReports() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // mark all checkboxes as N/A for a crash report
        GlobVar.firebaseReport = GlobVar.firebaseReport + "\n" +
                "System Info Checkbox: " + " N/A" +
                "   System Log Checkbox: " + " N/A" +
                "   Event Log Checkbox: " + " N/A" +
                "   Error Log Checkbox: " + " N/A" + " " + "\n";


        // if testMode is enabled, update textview with report
        if (GlobVar.testMode) {
            testText = GlobVar.firebaseReport;

            // write file for debugging
            writeDumpToStorage("_fblog1");
        }
    }

    /*****************************/
    private void writeDumpToStorage(String realOrDebug){

        // Writes testText to <filesDir>/<APPNAME>/<APPNAME>_yyMMdd@HHmmss<suffix>.txt; the suffix
        // keeps the two files of one second apart.
        String dumpTime, dumpFileName;

        SimpleDateFormat dateFormat = new SimpleDateFormat ("yyMMdd@HHmmss");
        dumpTime = dateFormat.format(Calendar.getInstance().getTime());

        dumpFileName = GlobVar.APPNAME + "_" + dumpTime + realOrDebug + ".txt";

        File root = new File(getFilesDir(), GlobVar.APPNAME);

        // Only the last directory level is created, since the app's files directory already
        // exists; the result is ignored, so an existing folder is fine.
        root.mkdir();

        file = new File(root, dumpFileName);

        // write the report text to the file
        try (FileOutputStream fileOutput = new FileOutputStream(file);
             OutputStreamWriter outputWriter = new OutputStreamWriter(fileOutput)) {
            // Closing the writer, also after a failed write, flushes its text into fileOutput.
            outputWriter.write(testText);
        } catch (Exception e) {
            // A failed write is only printed, and the caller carries on.
            e.printStackTrace();
        }
    }

    /*****************************/
    @Override
    public void onDestroy() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Close any dialogs that are open to prevent WindowLeaked
        Fragment f = getSupportFragmentManager().findFragmentByTag("email");

        if (f != null) {
            // Anything stored under "email" must be a DialogFragment, or this cast throws.
            DialogFragment df = (DialogFragment) f;
            // The state may already be saved when a configuration change destroys the screen.
            df.dismissAllowingStateLoss();
        }

        super.onDestroy();
    }

    /****************************/
    private void addOnBackPressedCallback() {

        // Created enabled, so this callback handles every Back press while the activity lives.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedLogic();
            }
        };

        this.getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /****************************/
    private void onBackPressedLogic() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // A back-stack entry means CrashReportFragment is open, so Back closes it and keeps the
        // form.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            showExitDialog();
        }
    }

    /*****************************/
    /**
     * <h1>Show Exit Dialog</h1>
     */
    public void showExitDialog() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        Log.i(TAG, "onBackPressed: Showing Restart/Close App options dialog");

        // Leaving offers three choices: restart or close through CustomActivityOnCrash with the
        // intent's config, or stay on the form.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to leave without reporting the crash?")
                .setPositiveButton("Restart app", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomActivityOnCrash.restartApplication(CrashOverrideScreen.this, config);
                    }
                })
                .setNegativeButton("Exit app", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        CustomActivityOnCrash.closeApplication(CrashOverrideScreen.this, config);
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the dialog closes; the crash form stays open.
                        dialog.dismiss();
                    }
                });


        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /*****************************/
    public void showSubmitDialog() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        Log.i(TAG, "onBackPressed: Showing Submit dialog");

        // Not cancelable, so Back and outside taps cannot dismiss it: the user must restart or
        // close the app.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setMessage("Thanks! We've received your report.")
                .setPositiveButton("Restart app", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomActivityOnCrash.restartApplication(CrashOverrideScreen.this, config);
                    }
                })
                .setNegativeButton("Exit app", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        CustomActivityOnCrash.closeApplication(CrashOverrideScreen.this, config);
                    }
                })
                .setCancelable(false);


        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

}
