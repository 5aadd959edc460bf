/*
 * Collects a support message, bug report or feedback and writes it to Firebase Realtime Database
 * under feedback, then GlobVar.DATE, then GlobVar.fUid. onCreate copies shared preferences into
 * GlobVar, rebuilds the log reports and starts a Firebase sign-in thread; onCreateView adapts the
 * screen to the request code and wires the listeners. The submit button stays inactive until the
 * description has text. On submit the message is stored as one record, with the GlobVar log
 * reports added for bug reports, and a picked screenshot is stored as a low-quality Base64 JPEG in
 * a second record beside it. The timestamp counter is bumped after each submission so the next
 * record key differs.
 */
package com.jalvolio.farinellibreathing.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jalvolio.farinellibreathing.CreateDialog;
import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.ManageSPs;
import com.jalvolio.farinellibreathing.R;
import com.jalvolio.farinellibreathing.model.ContactUsModel;
import com.jalvolio.farinellibreathing.model.ScreenshotModel;
import com.jalvolio.farinellibreathing.thread.FirebaseSignInThread;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ContactUsFragment extends Fragment {
    /**
     * These codes arrive under the "contact_us_request_code" argument; they choose the title and
     * hint in initialiseText and the two-letter report type on submit.
     */
    public static final int DIRECT_SUPPORT_REQ_CODE = 101;
    public static final int REPORT_A_BUG_REQ_CODE = 102;
    public static final int SEND_FEEDBACK_REQ_CODE = 103;

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();

    private final String LF1 = "\n";
    private final String LF2 = "\n\n";
    private final String SP1 = " ";
    private final String SP2 = "  ";
    private final String SP5 = "   ";

    Fragment fragment;

    EditText enterEmailEditText;
    EditText descriptionEditText;
    ImageView submitButton;
    FrameLayout exitButton;
    TextView title;
    ImageView emailInfoBtn;

    ImageView uploadScreenshotBtn;
    CheckBox screenshotCheckbox;
    /**
     * Decoded when an image is picked and compressed only on submit; screenshotBytes holds that
     * compressed JPEG output.
     */
    Bitmap screenshotBitmap;
    byte[] screenshotBytes;
    Uri imgUri;
    View screenshotItem;
    View crashReportItem;

    DatabaseReference databaseReference;
    private FirebaseAuth mAuth;

    String testText;
    File file = null;
    /**
     * Evaluated once when the fragment object is built, so the record key keeps that day even if
     * the user submits later. The pattern ends in a dash so the key's next part joins on directly.
     */
    final String date = new SimpleDateFormat("yyyy-MM-dd-").format(Calendar.getInstance().getTime());
    final String time = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());
    int requestCode = -1;
    /**
     * Kept in step with whether the description is empty by afterTextChanged; the submit handler
     * checks it.
     */
    Boolean isSubmitBtnEnabled = false;

    boolean isReportABug;
    ManageSPs manageSPs;
    FirebaseDatabase firebaseDatabase;

    public ContactUsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        if (getArguments() != null) {
            // A missing key yields 0, which matches none of the request codes, so initialiseText
            // only logs it.
            requestCode = getArguments().getInt("contact_us_request_code");

        }
        manageSPs = new ManageSPs(getContext());
        manageSPs.copyGlobVarSPs();

        // Clear errorLogReport before the reports are rebuilt
        GlobVar.errorLogReport = "";

        manageSPs.buildReports();

        // The sign-in runs on its own thread and is not awaited; the submit handler later uses
        // GlobVar.fUid as part of the record path.
        FirebaseSignInThread firebaseSignInThread = new FirebaseSignInThread(requireActivity(), manageSPs);
        firebaseSignInThread.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Consume touches so they don't reach the views behind this fragment
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        enterEmailEditText = view.findViewById(R.id.enter_email_edittext);
        descriptionEditText = view.findViewById(R.id.description_edittext);
        submitButton = view.findViewById(R.id.submit_btn);
        exitButton = view.findViewById(R.id.exit_button);
        title = view.findViewById(R.id.title);
        emailInfoBtn = view.findViewById(R.id.email_info);

        screenshotItem = view.findViewById(R.id.screenshot_item);
        uploadScreenshotBtn = screenshotItem.findViewById(R.id.img_placeholder);
        screenshotCheckbox = screenshotItem.findViewById(R.id.checkbox);
        crashReportItem = view.findViewById(R.id.crash_report_item);


        // Must come after the findViewById calls because it changes those views; direct support
        // keeps the layout's default title and hint.
        initialiseText(requestCode);

        descriptionEditText.setCursorVisible(true);
        descriptionEditText.requestFocus();

        // registerForActivityResult has to be called before the fragment is started; onCreateView
        // runs before onStart, so registering here is allowed, and each new view registers a new
        // launcher.
        ActivityResultLauncher<String> mGetContent = registerForActivityResult(new ActivityResultContracts.GetContent(),
                    new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri uri) {
                        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                        // A null uri means the picker was cancelled; any earlier choice and its
                        // checkbox state stay as they were.
                        if (uri == null) {
                            Log.e(TAG, "onActivityResult: imgUri is null");
                        } else {
                            uploadScreenshotBtn.setImageURI(uri);
                            imgUri = uri;

                            // The uploaded screenshot is a bitmap decoded from the picked file, not
                            // the file itself; an animated image gives its first frame.
                            try (InputStream imageStream = requireContext().getContentResolver().openInputStream(uri)) {
                                screenshotBitmap = BitmapFactory.decodeStream(imageStream);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Checking the box opts the image into the submission; the user can
                            // uncheck it to leave it out without clearing the picked image.
                            screenshotCheckbox.setChecked(true);
                        }
                    }
                });

        screenshotItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                mGetContent.launch("image/*");

            }
        });

        // Shown for bug reports only: the log reports that go with the report, without the error log
        crashReportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                CrashReportFragment crashReportFragment = new CrashReportFragment();
                Bundle args = new Bundle();
                args.putBoolean("isReportABug", true);
                crashReportFragment.setArguments(args);
                // add keeps this form and its typed text underneath the report view, and
                // addToBackStack lets back return to it.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, crashReportFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // While the description is empty a click only logs and nothing is sent.
                if (!isSubmitBtnEnabled) {
                    Log.i(TAG, "onClick: Submit button is disabled");
                } else {

                    //Push to cloud
                    databaseReference = FirebaseDatabase.getInstance().getReference();

                    // assembleReports appends the system and event logs to whatever
                    // GlobVar.firebaseReport already holds; the record built below stores the
                    // separate reports instead.
                    assembleReports();

                    String email = enterEmailEditText.getText().toString();

                    String readableDateTime = generateReadable();
                    String description = descriptionEditText.getText().toString();
                    // An unknown code leaves the type empty, and the record is still written with
                    // it.
                    String reportType = "";
                    switch (requestCode) {
                        case DIRECT_SUPPORT_REQ_CODE:
                            reportType = "CU";
                            break;
                        case REPORT_A_BUG_REQ_CODE:
                            reportType = "RB";
                            break;
                        case SEND_FEEDBACK_REQ_CODE:
                            reportType = "SF";
                            break;
                        default:
                            Log.e(TAG, "initialiseText: Unknown requestCode: " + requestCode);
                    }

                    ContactUsModel dbModel = new ContactUsModel(readableDateTime, reportType, description);
                    dbModel.setEmail(email);

                    // %06d zero-pads the counter to six digits, so 42 becomes 000042. The key is
                    // then the fragment's date with its trailing dash, the agreement timestamp and
                    // that counter. Suffix a marks the message record and b its screenshot.
                    firebaseDatabase = FirebaseDatabase.getInstance();
                    // create timestamped UID for feedback or bug report
                    String formattedTs = String.format(Locale.US, "%06d", GlobVar.timestampCounter);

                    // Create uid
                    String uid = date + GlobVar.agreeTermsTimestamp + formattedTs;
                    databaseReference = firebaseDatabase.getReference("feedback");

                    // zReportB carries the error log that onCreate cleared before buildReports
                    // rebuilt it.
                    if (requestCode == REPORT_A_BUG_REQ_CODE) {
                        dbModel.setzReportA(GlobVar.zReportA);
                        dbModel.setzReportB(GlobVar.errorLogReport);
                        dbModel.setzReportC(GlobVar.systemLogReport);
                        dbModel.setzReportD(GlobVar.eventLogReport);

                        // The flag is set only when an image was picked and is still checked.
                        if (screenshotCheckbox.isChecked() && imgUri != null) {
                            dbModel.hasScreenshot = "y";
                        }
                        // Both branches write to the same key; only the report fields and
                        // screenshot flag differ.
                        databaseReference
                                .child(GlobVar.DATE)
                                .child(GlobVar.fUid)
                                .child(uid + "a")
                                .setValue(dbModel);
                    } else { // Not report a bug
                        databaseReference
                                .child(GlobVar.DATE)
                                .child(GlobVar.fUid)
                                .child(uid + "a")
                                .setValue(dbModel);
                    }

                    // Make compressed image only if checkbox is checked
                    try {
                        if (screenshotCheckbox.isChecked() && imgUri != null) {
                            Log.i(TAG, "onClick: Checkbox is selected!");
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality 10 out of 100 trades detail for size; Base64 then grows the
                            // bytes by about a third.
                            screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 10 , baos);

                            screenshotBytes = baos.toByteArray();

                            // NO_WRAP keeps the encoded image on one line with no inserted line
                            // breaks.
                            String encodedImage = Base64.encodeToString(screenshotBytes, Base64.NO_WRAP);
                            GlobVar.zReportE = encodedImage;

                            // Skip the screenshot upload if the encoded image is 1023 KB or larger
                            if ((encodedImage.length() / 1024) >= 1023) {
                                // Integer division decides the cut: 1,047,552 characters / 1024 =
                                // 1023, so the screenshot is skipped, while 1,047,551 gives 1022
                                // and it is uploaded.
                                Log.e(TAG, "onClick: encodedImage file size is too big!" + encodedImage.length() / 1024 + "kb");
                                screenshotCheckbox.setChecked(false);
                                // The main record then no longer claims a screenshot.
                                dbModel.hasScreenshot = "n";
                                databaseReference.child(GlobVar.DATE).child(GlobVar.fUid).child(uid + "a").setValue(dbModel);
                            } else {
                                // Kept in its own record beside the message, with the same date,
                                // type and description, so the main record stays small.
                                ScreenshotModel screenshotDbModel = new ScreenshotModel(readableDateTime, reportType, description);
                                screenshotDbModel.setEmail(email);
                                screenshotDbModel.hasScreenshot = "y";
                                screenshotDbModel.setzReportE(encodedImage);

                                databaseReference
                                        .child(GlobVar.DATE)
                                        .child(GlobVar.fUid)
                                        .child(uid + "b")
                                        .setValue(screenshotDbModel);
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onClick: Error compressing file: " + e);
                    }
                    Log.i(TAG, "onClick: DB write success!");
                    // Incremented only after the writes have been started; without it the next
                    // submission that day would reuse the same key and overwrite this one.
                    manageSPs.incrementTimestampCounter();

                    Toast.makeText(getContext(), "Thanks. Your message has been sent!", Toast.LENGTH_SHORT).show();
                    // popBackStack is carried out asynchronously, so the description field still
                    // has focus when hideKeyboard runs just after.
                    getActivity().getSupportFragmentManager().popBackStack();
                    hideKeyboard();

                }

            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        });

        emailInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateDialog createDialog = new CreateDialog("Disclaimer" , getString(R.string.email_disclaimer));
                createDialog.show(getChildFragmentManager() , "email");
            }
        });

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                if (descriptionEditText.length() == 0) {
                    // The grey tint shows the button as inactive, and blue shows it as active.
                    submitButton.setColorFilter(getResources().getColor(R.color.hintText38));
                    isSubmitBtnEnabled = false;
                } else {
                    submitButton.setColorFilter(getResources().getColor(R.color.Blue));
                    isSubmitBtnEnabled = true;
                    // Plays only when the length is exactly 1: on the first character typed, or
                    // when deleting back down to one.
                    if (descriptionEditText.length() == 1) {
                        YoYo.with(Techniques.RotateIn).duration(350).playOn(submitButton);
                    }
                }
            }
        });

        return view;
    }

    private String generateReadable() {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Weekday and month are abbreviated and the day has no padding; the time is 12-hour with
        // an AM/PM marker.
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
        SimpleDateFormat currentDateTimeFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat currentDateTimezone = new SimpleDateFormat("z");
        String formattedDate = currentDateFormat.format(Calendar.getInstance().getTime());
        String formattedDateTime = currentDateTimeFormat.format(Calendar.getInstance().getTime());
        String formattedDateTimezone = currentDateTimezone.format(Calendar.getInstance().getTime());

        // The parts are joined with ", ". SimpleDateFormat uses the default locale, so names
        // follow the device language. Each part reads the clock separately.
        String readable = formattedDate + ", " + formattedDateTime + ", " + formattedDateTimezone;
        Log.e(TAG, "generateReadable: readable: " + readable);

        return readable;
    }


    /**
     * The parameter shadows the field of the same name; the caller passes the field's value.
     */
    private void initialiseText(int requestCode) {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        switch (requestCode) {
            case DIRECT_SUPPORT_REQ_CODE:
                break;
            case REPORT_A_BUG_REQ_CODE:
                title.setText(getString(R.string.report_a_bug));
                descriptionEditText.setHint(getString(R.string.report_bug_description));
                screenshotItem.setVisibility(View.VISIBLE);
                crashReportItem.setVisibility(View.VISIBLE);
                break;
            case SEND_FEEDBACK_REQ_CODE:
                title.setText(getString(R.string.send_feedback_to_team));
                descriptionEditText.setHint(getString(R.string.send_feedback_description));
                break;
            default:
                Log.e(TAG, "initialiseText: Unknown requestCode: " + requestCode);
        }
    }


    @Override
    public void onResume() {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        super.onResume();

    }

    private void updateUI(FirebaseUser user) {
        if (user == null) {
            Log.e(TAG, "updateUI: user is null");
        } else {
            user.getUid();
        }
    }

    @Override
    public void onStart() {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        super.onStart();
    }

    public void hideKeyboard() {
        // Uses the activity's focused view for the window token; when nothing has focus the
        // keyboard is left as it is.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onDestroy() {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Dismisses the disclaimer dialog shown under the "email" tag so it does not outlive this
        // fragment.
        Fragment f = getChildFragmentManager().findFragmentByTag("email");
        if (f != null) {
            ((DialogFragment) f).dismiss();
        }

        super.onDestroy();
    }

    /**
     * Joins the system and event logs onto GlobVar.firebaseReport with newline separators and
     * saves the result back to the same global, so the text builds on what it held before the
     * call.
     */
    public void assembleReports() {
        Log.i(TAG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        String combinedReport = GlobVar.firebaseReport
                + "\n"
                + GlobVar.systemLogReport
                + "\n"
                + GlobVar.eventLogReport;

        GlobVar.firebaseReport = combinedReport;

        // Only in test mode is the combined report also dumped to a file.
        if (GlobVar.testMode) {
            testText = GlobVar.firebaseReport;
            writeDumpToStorage("_fblog1");
        }
    }

    private void writeDumpToStorage(String fileNameSf) {
        String time = new SimpleDateFormat("yyMMdd@HHmmss").format(Calendar.getInstance().getTime());
        String fileName = GlobVar.APPNAME + "_" + time + fileNameSf + ".txt";

        // A folder named after the app inside app-private storage; mkdir returns false when it
        // already exists, and the write goes ahead either way.
        File path = new File(getContext().getFilesDir(), GlobVar.APPNAME);
        path.mkdir();

        file = new File(path, fileName);

        try (FileOutputStream fos = new FileOutputStream(file);
             OutputStreamWriter osw = new OutputStreamWriter(fos)) {
            // OutputStreamWriter uses the platform default charset, and try-with-resources closes
            // both streams even if the write fails.
            osw.write(testText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
