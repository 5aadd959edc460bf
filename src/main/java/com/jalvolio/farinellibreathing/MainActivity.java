/*
 * Runs the home screen where the user sets start and end counts and a personal best, then opens
 * the exercise screen. Values live in static GlobVar fields that ManageSPs loads and saves, and
 * the count TextViews hold the working copies until start is pressed. When the MotionLayout's
 * first transition starts, preferences are loaded and the buttons wired; when it completes,
 * first-launch checks, billing and ad threads run. A first-ever launch must accept the terms
 * before the text-to-speech check runs through one of two result launchers. onStart and onStop
 * pair an in-app update check with its listener.
 */
package com.jalvolio.farinellibreathing;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.transition.Fade;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalvolio.farinellibreathing.thread.BillingThread;
import com.jalvolio.farinellibreathing.thread.CreateTTSPhraseWordsThread;
import com.jalvolio.farinellibreathing.thread.EUConsentFormThread;
import com.jalvolio.farinellibreathing.thread.FirebaseSignInThread;
import com.jalvolio.farinellibreathing.thread.InterstitialAdsThread;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * Each count handler keeps the shown start count at or below the shown end count, provided that
 * held before the change, and none moves either count below MIN_START_COUNT.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Log tag built from GlobVar.APP and the runtime class name. TAGLONG, built the same way from
     * GlobVar.APPLONG, is used for a few error and lifecycle lines.
     */
    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    /**
     * Scratch values written by the personal-best and count picker listeners and read back when
     * their OK buttons are pressed.
     */
    int newPersonalBest, pickerNum;
    View endCountCard, startButton;
    View startCountCard;
    TextView endCountNum, startCountNum, myPersonalCountNum;
    TextView endCountName;
    ImageView decrementEndCountButton, incrementEndCountButton, decrementStartCountButton, incrementStartCountButton, tutorialButton, settingsButton;
    MotionLayout motion_container;
    final String timestamp = String.valueOf(System.currentTimeMillis());
    /**
     * MIN_START_COUNT is the lower bound for both counts, both decrement buttons and every picker
     * minimum. The three defaults are shown and saved on a first-ever launch and in test mode.
     */
    final static int MIN_START_COUNT = 4;
    final static int DEFAULT_START_COUNT = 4;
    final static int DEFAULT_END_COUNT = 8;
    final static int DEFAULT_PERSONAL_COUNT = 4;
    /**
     * Stays 0 in the shown code. It is copied into GlobVar.timestampCounter during the first-ever
     * sequence so the stored counter starts from zero.
     */
    int timestampCounter = 0;
    TextToSpeech tts;
    /**
     * Set by the two text-to-speech result callbacks. Once isGoogleTTSEngineInstalled becomes
     * true, nothing here sets it back to false for the life of this activity instance.
     */
    boolean isGoogleTTSEngineInstalled = false;
    boolean isGoogleTTSEngineDefault = false;
    ManageSPs manageSPs;
    private FirebaseAuth mAuth;
    private long backPressedTime;
    /**
     * Static, so the loaded ad reference outlives this activity instance. It is cleared once an ad
     * has been shown, or at start time when the app is purchased, so the same ad is not shown
     * twice.
     */
    public static InterstitialAd mInterstitialAd;
    ActivityResultLauncher<Intent> checkTTSResultLauncher;
    ActivityResultLauncher<Intent> checkTTSFirstTimeEverLauncher;
    ActivityResultLauncher<Intent> checkTTSFirstTimeThroughLauncher;
    /**
     * When true, the first transition start overwrites the shown counts with the defaults and then
     * clears the flag, so it applies once per activity instance.
     */
    boolean test = false;

    /**
     * Created anew in every onStart and released from its listener in onStop. RC_APP_UPDATE is the
     * request code for the update flow and is matched again in onActivityResult.
     */
    private AppUpdateManager appUpdateManager;
    private static final int RC_APP_UPDATE = 11;

    /**
     * Result launchers have to be registered before the activity reaches the STARTED state, so
     * both are registered here before the layout is even set. Everything that needs stored
     * preferences waits for the MotionLayout listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exit transition animation
        getWindow().setExitTransition(new Fade());
        // The hardware volume keys adjust the media stream while this screen is in front, which is
        // the stream the volume setting here targets.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Registered first so that the back key goes to onBackPressedLogic from the moment the
        // screen exists.
        addOnBackPressedCallback();

        // Handles the data check that runs once the user accepts the terms on a first-ever launch.
        // Every branch clears GlobVar.firstTimeEver, so this flow runs only once, provided the
        // preferences are saved afterwards.
        checkTTSFirstTimeEverLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Every result code of the CHECK_TTS_DATA activity other than
                // CHECK_VOICE_DATA_PASS, including a cancelled activity, goes to the "not
                // installed" branch below.
                if (result.getResultCode() == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // On Android, element 2 of the current thread's stack trace is the method
                    // making this call, so the log line names the running method without
                    // hard-coding it.
                    Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                    // Check if Google TTS engine is installed or not
                    PackageManager manager = getPackageManager();
                    Intent intent = new Intent();
                    intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

                    // This will ensure there is a corresponding handle to handle the intent.
                    // Else, there will be no crashes but an error log.
                    if (manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        Log.e(TAG, "checkTTSAvailability: No Activity found to handle Intent { action=android.speech.tts.engine.CHECK_TTS_DATA }");
                    } else {
                        // Lists every activity that answers the data-check action. Each engine
                        // supplies one, so the package names show which speech engines are
                        // installed.
                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);

                        // Go through the queryIntentActivities results
                        for (int i = 0; i < list.size(); i++) {
                            Log.i(TAG, "(checkTTSFirstTimeEverLauncher) Available TTS Engines : " + "list[" + i + "]: " + list.get(i).activityInfo.applicationInfo.packageName);

                            // Check for Google TTS engine is in there or not
                            if (list.get(i).activityInfo.applicationInfo.packageName.contains("com.google.android.tts")) {
                                isGoogleTTSEngineInstalled = true;
                                Log.d(TAG, "checkTTSAvailability: isGoogleTTSEngineAvailable set to true.");
                            }
                        }
                    }

                    // Initialise TTS package, shutting down the engine of an earlier check
                    if (tts != null) {
                        tts.shutdown();
                    }
                    // The engine binds asynchronously. onInit runs later with SUCCESS or an error
                    // code, and only then are GlobVar.currentTTSEngineName and the default flag
                    // updated from the bound engine.
                    tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                            if (status == TextToSpeech.SUCCESS) {
                                // getDefaultEngine gives the package name of the user's default
                                // engine.
                                GlobVar.currentTTSEngineName = tts.getDefaultEngine();
                                Log.d(TAG, "(checkTTSFirstTimeEverLauncher) onInit: Currently set default engine: " + GlobVar.currentTTSEngineName);
                                // Check if the TTS engine is Google and it is set as default
                                if (GlobVar.currentTTSEngineName.contains("com.google.android.tts")) {
                                    isGoogleTTSEngineDefault = true;
                                    Log.d(TAG, "(checkTTSFirstTimeEverLauncher) onInit: isGoogleTTSEngineDefault set to true.");
                                }
                            } else {
                                Log.e(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " error: TTS Service unavailable / not working");
                                Log.e(TAG, "(checkTTSFirstTimeEverLauncher) onInit: Status code: " + status);
                            }
                        }
                    });
                    // The default engine is read from the system settings, so it is known now,
                    // before the asynchronous init above reports.
                    isGoogleTTSEngineDefault = String.valueOf(tts.getDefaultEngine()).contains("com.google.android.tts");

                    // Check that Google TTS engine is installed AND it is set as default
                    if (isGoogleTTSEngineInstalled && isGoogleTTSEngineDefault) {
                        // Engine is available and default --> set globvar switch state to true and show dialog
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeEverLauncher): Google TTS engine is available and default.");
                        // Only this branch saves at once and turns the voice guide on. The other
                        // branches save later, when their dialog's OK button is pressed.
                        GlobVar.firstTimeEver = false;
                        GlobVar.voiceGuideSwitchState = "ON";
                        GlobVar.isTTSInstalled = true;
                        manageSPs.writeSPs();
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeEverLauncher): Happy days");
                        showHappyDaysDialog();
                    } else if (!isGoogleTTSEngineInstalled) {
                        // Google engine is not installed --> show not installed dialog
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeEverLauncher): Google TTS engine not available or installed.");
                        // firstTimeEver is cleared in memory here and reaches storage when the
                        // not-installed dialog's OK button calls writeSPs.
                        GlobVar.firstTimeEver = false;
                        showTTSNotInstalledDialog();
                    } else if (isGoogleTTSEngineInstalled && !isGoogleTTSEngineDefault) {
                        // Google engine IS installed but is not set as default --> set globvar isTTSInstalled state to false and show available dialog
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeEverLauncher): Google TTS engine is available but not default.");
                        // Keeping isTTSInstalled false means that when the follow-up check later
                        // finds the engine installed and default, it shows the "now working"
                        // dialog once and sets the flag true.
                        GlobVar.isTTSInstalled = false;
                        Log.d(TAG, "onActivityResult: GlobVar.isTTSInstalled: " + GlobVar.isTTSInstalled);
                        GlobVar.firstTimeEver = false;
                        showTTSAvailableDialog();
                    }
                } else if (result.getResultCode() != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // Result code is anything other than CHECK_VOICE_DATA_PASS --> TTS data check failed
                    Log.e(TAG, "onActivityResult (checkTTSFirstTimeEverLauncher): TTS is missing. Result code: " + result.getResultCode());
                    // Covers FAIL, missing-data and cancelled results alike. The user sees the
                    // not-installed dialog, whose OK switches the voice guide off.
                    GlobVar.firstTimeEver = false;
                    showTTSNotInstalledDialog();
                }
            }
        });


        // Runs on every launch after the first-ever one, and again after the engine-available
        // dialog. Unlike the first-ever callback, it stays silent when nothing has changed.
        checkTTSFirstTimeThroughLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                    // Check if Google TTS engine is installed or not
                    PackageManager manager = getPackageManager();
                    Intent intent = new Intent();
                    intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

                    // This will ensure there is a corresponding handle to handle the intent.
                    // Else, there will be no crashes but an error log.
                    if (manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        Log.e(TAG, "checkTTSAvailability: No Activity found to handle Intent { action=android.speech.tts.engine.CHECK_TTS_DATA }");
                    } else {
                        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);

                        // Go through the queryIntentActivities results
                        for (int i = 0; i < list.size(); i++) {
                            Log.i(TAG, "(checkTTSFirstTimeThroughLauncher) Available TTS Engines : " + "list[" + i + "]: " + list.get(i).activityInfo.applicationInfo.packageName);

                            // Check for Google TTS engine is in there or not
                            if (list.get(i).activityInfo.applicationInfo.packageName.contains("com.google.android.tts")) {
                                isGoogleTTSEngineInstalled = true;
                                Log.d(TAG, "checkTTSAvailability: isGoogleTTSEngineAvailable set to true.");
                            }
                        }

                    }

                    // Initialise TTS package, shutting down the engine of an earlier check
                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                            if (status == TextToSpeech.SUCCESS) {
                                // The engine name is read again once binding succeeds. The engine
                                // counts as installed only when the bound default is the Google
                                // one.
                                GlobVar.currentTTSEngineName = tts.getDefaultEngine();
                                Log.d(TAG, "(checkTTSFirstTimeThroughLauncher) onInit: Currently set default engine: " + GlobVar.currentTTSEngineName);

                                // Check if the TTS engine is Google and it is set as default
                                if (GlobVar.currentTTSEngineName.contains("com.google.android.tts")) {
                                    isGoogleTTSEngineDefault = true;
                                    GlobVar.isTTSInstalled = true;
                                    Log.d(TAG, "(checkTTSFirstTimeThroughLauncher) onInit: isGoogleTTSEngineDefault set to true.");

                                    // If this is the user's first time through, start CreateTTSPhraseWordsThread
                                    if (GlobVar.firstTimeThrough) {
                                        Log.i(TAG, "onInit: User's first time through, starting TTS synthesis thread.");
                                        GlobVar.ttsFileCreateStatus = "Started";
                                        new CreateTTSPhraseWordsThread(MainActivity.this).start();
                                    } else {
                                        Log.i(TAG, "onInit: Skipped TTS synthesis thread.");
                                    }
                                }
                            } else {
                                Log.e(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " error: TTS Service unavailable / not working");
                                Log.e(TAG, "(checkTTSFirstTimeThroughLauncher) onInit: Status code: " + status);
                            }
                        }
                    });
                    // The default engine is read from the system settings, so it is known now,
                    // before the asynchronous init above reports.
                    isGoogleTTSEngineDefault = String.valueOf(tts.getDefaultEngine()).contains("com.google.android.tts");

                    // Check that Google TTS engine is installed AND it is set as default
                    if (isGoogleTTSEngineInstalled && isGoogleTTSEngineDefault) {
                        // Engine is available and default --> show dialog if it was not working before
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeThroughLauncher): Google TTS engine is available and default.");
                        // Shown only on the change from not working to working. Example:
                        // isTTSInstalled false from an earlier check and now engine installed and
                        // default, so the dialog appears once, the flag becomes true and is saved.
                        if (!GlobVar.isTTSInstalled) {
                            // User has just got it installed. Show the dialog
                            new CreateDialog("Guided Voice feature", getString(R.string.tts_now_working)).show(getSupportFragmentManager(), "ttsNowWorkingDialog");
                            GlobVar.isTTSInstalled = true;
                            manageSPs.writeSPs();
                        }
                    } else {
                        // Engine isn't available or isn't default
                        Log.i(TAG, "onActivityResult (checkTTSFirstTimeThroughLauncher): Google TTS engine isn't available or default.");
                        Log.d(TAG, "onActivityResult: isTTSInstalled: " + GlobVar.isTTSInstalled + ", isGoogleTTSEngineInstalled: " + isGoogleTTSEngineInstalled + ", isGoogleTTSEngineDefault: " + isGoogleTTSEngineDefault);

                        // Check if the user has had TTS installed before
                        if (GlobVar.isTTSInstalled) {
                            // User previously had TTS installed. Notify user
                            showTTSNotInstalledDialog();
                        }
                    }
                } else if (result.getResultCode() != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    // Result code is anything other than CHECK_VOICE_DATA_PASS --> TTS data check failed
                    Log.e(TAG, "onActivityResult (checkTTSFirstTimeThroughLauncher): TTS is missing. Result code: " + result.getResultCode());
                    // Unlike the check above, a failed data check shows the not-installed dialog
                    // whatever isTTSInstalled held before.
                    showTTSNotInstalledDialog();
                }
            }
        });


        // setContentView comes after launcher registration. The views found below are all part of
        // this layout.
        setContentView(R.layout.activity_main);
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // The application context lives as long as the process rather than this screen. It is
        // handed to ManageSPs and the ad thread.
        Context context = getApplicationContext();
        startCountCard = findViewById(R.id.start_count_card);
        endCountCard = findViewById(R.id.end_count_card);
        endCountName = endCountCard.findViewById(R.id.count_name_text);
        // Both count cards use the same child ids, so each number TextView is looked up inside its
        // own card rather than from the activity.
        motion_container = findViewById(R.id.activity_main_motion_layout);
        startButton = findViewById(R.id.start_button_bg);
        myPersonalCountNum = findViewById(R.id.myPersonalCount);
        startCountNum = startCountCard.findViewById(R.id.count_num);
        endCountNum = endCountCard.findViewById(R.id.count_num);

        // Wait for the MotionLayout fully loads
        motion_container.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int j) {

                // Initialise ManageSPs
                manageSPs = new ManageSPs(context);
                manageSPs.readSPs();

                // Firebase sign-in runs on its own thread with the preferences object, so the UI
                // is not held up by it.
                new FirebaseSignInThread(MainActivity.this, manageSPs).start();

                GlobVar.useDefaultPhaseWords = true;

                // Listen for user clicking on PB number
                handlePersonalBestClicked();

                // Initialise button listeners
                handleButtonListeners();

                endCountName.setText(getResources().getString(R.string.end_count));

                // Perform first time actions
                if (GlobVar.firstTimeEver) {
                    Log.i(TAG, "onCreate: Launching first time ever sequence.");
                    firstTimeEverSequence();
                } else {
                    Log.i(TAG, "onCreate: This is not the user's first time launching app. Loading data.");
                    startCountNum.setText(String.valueOf(GlobVar.startCount));
                    endCountNum.setText(String.valueOf(GlobVar.endCount));
                    myPersonalCountNum.setText(String.valueOf(GlobVar.personalBest));
                }

                // Test mode: reset the shown counts to the defaults once
                if (test) {
                    Log.e(TAG, "onTransitionStarted: Test is: " + test);
                    startCountNum.setText(String.valueOf(DEFAULT_START_COUNT));
                    endCountNum.setText(String.valueOf(DEFAULT_END_COUNT));
                    myPersonalCountNum.setText(String.valueOf(DEFAULT_PERSONAL_COUNT));
                    test = false;
                }
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int j, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // Runs the follow-up speech check and the billing check once the layout has
                // settled, but only until start is pressed and the flag is cleared.
                if (GlobVar.firstTimeThrough) {
                    Log.i(TAG, "onCreate: Launching first time through sequence.");
                    firstTimeThroughSequence();
                }

                // Purchased users get neither the consent form nor ad loading. The consent thread
                // is started before the ad thread.
                if (!GlobVar.purchasedFlag) {
                    // Ask for EU user consent before any ad is requested
                    new EUConsentFormThread(MainActivity.this).start();
                    Log.i(TAG, "onCreate: pKey false. Starting InterstitialAd thread.");
                    // mInterstitialAd is passed by value, so the thread receives whatever
                    // reference the static field holds at this moment, which may be null.
                    new InterstitialAdsThread(context, manageSPs, mInterstitialAd, startCountNum, endCountNum, startButton).start();
                }

            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });

        Log.d(TAG, "onCreate: Globvar.isTTSInstalled: " + GlobVar.isTTSInstalled + ", GlobVar.voiceGuideSwitchState: " + GlobVar.voiceGuideSwitchState);
        Log.i(TAG, "onCreate: Reached the end");

    }


    /**
     * App update check
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            // A flexible update downloads in the background. DOWNLOADED offers the install through
            // a snackbar, INSTALLED drops this listener, and any other status is only logged.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // Notify user at the new update is ready
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    /**
     * Anchored on the view with id dialog_updateApp, which Snackbar.make needs in order to find a
     * parent. LENGTH_INDEFINITE keeps it up until the action is pressed or it is dismissed.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.dialog_updateApp), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appUpdateManager != null) {
                    // completeUpdate asks Play Core to install the downloaded update, which
                    // restarts the app.
                    appUpdateManager.completeUpdate();
                }
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.AltGreen));
        snackbar.show();
    }

    /**
     * Runs only when GlobVar.firstTimeEver is set. Stored values are cleared first, the terms
     * dialog opens, and the defaults are shown, copied to GlobVar and saved straight away.
     */
    private void firstTimeEverSequence() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Deleting before writing means any stored value left from an earlier install cannot mix
        // with the new defaults.
        manageSPs.deleteSPs();
        showAgreeTermsDialog();
        startCountNum.setText(String.valueOf(DEFAULT_START_COUNT));
        endCountNum.setText(String.valueOf(DEFAULT_END_COUNT));
        myPersonalCountNum.setText(String.valueOf(DEFAULT_PERSONAL_COUNT));
        // Resets the shared counter to this instance's field, which is 0 in the shown code.
        GlobVar.timestampCounter = timestampCounter;
        GlobVar.startCount = DEFAULT_START_COUNT;
        GlobVar.endCount = DEFAULT_END_COUNT;
        GlobVar.personalBest = DEFAULT_PERSONAL_COUNT;
        manageSPs.writeSPs();
    }

    /**
     * Called from onTransitionCompleted while GlobVar.firstTimeThrough is set. The data check and
     * the billing thread run side by side.
     */
    private void firstTimeThroughSequence() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        runTTSLauncher(checkTTSFirstTimeThroughLauncher);
        // Check billing
        new BillingThread(this, manageSPs).start();
    }

    /**
     * Handles only the in-app update flow, which was started with RC_APP_UPDATE. Any result other
     * than RESULT_OK, including the user declining, shows a short toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Update failed", Toast.LENGTH_SHORT).show();
            }
        }
        // ComponentActivity dispatches registerForActivityResult results from its own
        // onActivityResult, so leaving out this super call would stop both speech launchers from
        // getting results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        super.onResume();
    }

    /**
     * Shared by both check flows. When no activity answers the check action, nothing is launched
     * and no callback follows, so that flow shows no dialog.
     */
    private void runTTSLauncher(ActivityResultLauncher<Intent> theLauncher) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        PackageManager manager = getPackageManager();
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

        // This will ensure there is a corresponding handle to handle the intent.
        // Else, there will be no crashes but an error log.
        if (manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            Log.e(TAG, "checkTTSAvailability: No Activity found to handle Intent { action=android.speech.tts.engine.CHECK_TTS_DATA }");
        } else {
            theLauncher.launch(intent);
        }
    }

    /**
     * A non-cancelable dialog that the user must answer with agree or cancel. The agree path saves
     * the agreement timestamp and continues into the first-ever speech check.
     */
    private void showAgreeTermsDialog() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Check if TalkBack is on/off
        AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager.isEnabled();
        boolean isTouchExplorationEnabled = manager.isTouchExplorationEnabled();

        // Build dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // The accessibility layout adds separate Terms and Privacy buttons. Both layouts must
        // provide content, positive_btn and negative_btn, because those are dereferenced below
        // without checks.
        if (isTouchExplorationEnabled) {
            dialog.setView(inflater.inflate(R.layout.layout_agree_terms_dialog_accessibility, null)).setCancelable(false);
        } else {
            dialog.setView(inflater.inflate(R.layout.layout_agree_terms_dialog, null)).setCancelable(false);
        }
        // AlertDialog builds its content view when shown, so show must come before the
        // findViewById calls below or they would find nothing.
        final AlertDialog agreeTermsDialog = dialog.create();
        agreeTermsDialog.show();
        Log.i(TAG, "showAgreeTermsDialog: Showing dialog");

        // Find the terms, privacy notice, agree and cancel buttons
        Button termsBtn = agreeTermsDialog.findViewById(R.id.terms_btn);
        Button privacyBtn = agreeTermsDialog.findViewById(R.id.privacy_btn);
        Button agreeBtn = agreeTermsDialog.findViewById(R.id.positive_btn);
        Button cancelBtn = agreeTermsDialog.findViewById(R.id.negative_btn);

        // Set terms of use string
        TextView t = agreeTermsDialog.findViewById(R.id.content);
        SpannableString ss = new SpannableString("By using this app, you agree to our Terms of Use and Privacy Notice.");

        // Prevent "agree" button from being pressed two consecutive times within 2 seconds
        preventTwoClick(agreeBtn);

        // Set clickable spans
        ClickableSpan tacSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i(TAG, "onClick: Terms of Use clicked!");

                // Show scrollable view containing T&C
                TextView tv = new TextView(MainActivity.this);
                tv.setText(R.string.terms_of_use_content);
                // setPadding takes pixels, so the 56 px inset differs in physical size between
                // screen densities.
                tv.setPadding(56, 56, 56, 0);
                // LinkMovementMethod makes links inside the string resource respond to taps and
                // lets the long text scroll inside the dialog.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                AlertDialog.Builder termsDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Terms of Use").setView(tv).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "onClick: User dismissed Terms of Use dialog");
                        dialog.dismiss();
                    }
                });
                AlertDialog d = termsDialog.create();
                d.show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the base link styling and then forces blue, underlined text, so the span
                // looks like a link whichever theme is in use.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        };
        // Same as the terms span, plus a neutral Links button that opens a list of outside pages,
        // each of which is opened in a browser.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.i(TAG, "onClick: Privacy Notice clicked!");
                // Show scrollable view containing privacy notice
                TextView tv = new TextView(MainActivity.this);
                tv.setText(R.string.privacy_notice_content);
                tv.setPadding(56, 56, 56, 0);
                tv.setMovementMethod(LinkMovementMethod.getInstance());

                AlertDialog.Builder privacyNoticeDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Privacy Notice").setView(tv).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "onClick: User dismissed Privacy Notice dialog");
                        dialog.dismiss();
                    }
                }).setNeutralButton("Links", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this).setTitle("Links").setItems(R.array.privacy_notice_accessibility_links, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item index chosen in
                                // R.array.privacy_notice_accessibility_links selects the case, so
                                // the array order must match these six cases. An index above 5
                                // does nothing.
                                switch (which) {
                                    case 0:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/intl/en-GB_sg/about/play-terms/index.html")));
                                        break;
                                    case 1:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy")));
                                        break;
                                    case 2:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebase.google.com/downloads/gdpr/2019_Firebase_ISO_27001.pdf")));
                                        break;
                                    case 3:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.google.com/terms/cloud-privacy-notice")));
                                        break;
                                    case 4:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ico.org.uk/global/contact-us/live-chat/live-chat-individuals/")));
                                        break;
                                    case 5:
                                        Log.i(TAG, "onClick: Clicked index: " + which);
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ico.org.uk/")));
                                        break;
                                }
                            }
                        });
                        AlertDialog d = b.create();
                        d.show();
                    }
                });
                AlertDialog d = privacyNoticeDialog.create();
                d.show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        };

        // Make "Terms of Use" and "Privacy Notice" in the string clickable
        ss.setSpan(tacSpan, 36, 48, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacySpan, 53, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Show the terms of use string
        t.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would draw as links but never get taps.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured box a TextView draws behind a span while it
        // is pressed.
        t.setHighlightColor(getResources().getColor(R.color.colorTransparent));


        // Agree is the only way out of the dialog besides exiting the app. The timestamp, the
        // cleared first-ever flag and the saved preferences all happen before the speech check
        // starts.
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User agreed to agreeTermsDialog");
                // Proceed called here --> add timestamp now
                GlobVar.agreeTermsTimestamp = String.valueOf(System.currentTimeMillis());
                GlobVar.firstTimeEver = false;
                manageSPs.writeSPs();
                agreeTermsDialog.dismiss();

                // Proceed to TTS stuff
                runTTSLauncher(checkTTSFirstTimeEverLauncher);
            }
        });

        // Cancel leaves the terms dialog open behind a second non-cancelable dialog. OK returns to
        // the terms dialog, while Exit app leaves the app altogether.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User cancelled agreeTermsDialog");

                // User said no --> show message, offer to exit the app
                AlertDialog.Builder cancelTalk = new AlertDialog.Builder(MainActivity.this).setTitle("Sorry").setMessage("To use this app, you must agree to our Terms of Service and Privacy Notice.").setNeutralButton("Exit app", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deleting preferences before finishAffinity closes every activity in the
                        // task, so nothing from this run is kept on storage.
                        manageSPs.deleteSPs();
                        finishAffinity();
                    }
                }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false);

                AlertDialog cancelTerms = cancelTalk.create();
                cancelTerms.show();

            }
        });

        // Listen for accessibility privacy notice and terms of use clicks
        if (isTouchExplorationEnabled) {
            privacyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "onClick: Privacy Notice (Accessibility) clicked!");
                    // Show scrollable view containing privacy notice
                    TextView tv = new TextView(MainActivity.this);
                    tv.setText(R.string.privacy_notice_content);
                    tv.setPadding(56, 56, 56, 0);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());

                    AlertDialog.Builder privacyNoticeDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Privacy Notice").setView(tv).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i(TAG, "onClick: User dismissed Privacy Notice (Accessibility) dialog");
                            dialog.dismiss();
                        }
                    }).setNeutralButton("Links", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this).setTitle("Links").setItems(R.array.privacy_notice_accessibility_links, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/intl/en-GB_sg/about/play-terms/index.html")));
                                            break;
                                        case 1:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy")));
                                            break;
                                        case 2:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebase.google.com/downloads/gdpr/2019_Firebase_ISO_27001.pdf")));
                                            break;
                                        case 3:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cloud.google.com/terms/cloud-privacy-notice")));
                                            break;
                                        case 4:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ico.org.uk/global/contact-us/live-chat/live-chat-individuals/")));
                                            break;
                                        case 5:
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ico.org.uk/")));
                                            break;
                                    }
                                }
                            });
                            AlertDialog d = b.create();
                            d.show();
                        }
                    });
                    AlertDialog d = privacyNoticeDialog.create();
                    d.show();
                }
            });
            termsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "onClick: Terms of Use (Accessibility) clicked!");
                    // Show scrollable view containing T&C
                    TextView tv = new TextView(MainActivity.this);
                    tv.setText(R.string.terms_of_use_content);
                    tv.setPadding(56, 56, 56, 0);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    AlertDialog.Builder termsDialog = new AlertDialog.Builder(MainActivity.this).setTitle("Terms of Use").setView(tv).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i(TAG, "onClick: User dismissed Terms of Use (Accessibility) dialog");
                            dialog.dismiss();
                        }
                    });
                    AlertDialog d = termsDialog.create();
                    d.show();
                }
            });
        }

    }


    /**
     * Builds one picker and one dialog up front and shows that same dialog on every tap of the
     * personal-best number. The picker therefore keeps its last scrolled value, even after Cancel.
     */
    public void handlePersonalBestClicked() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        final NumberPicker pbPicker = new NumberPicker(this);
        // Range runs from MIN_START_COUNT to GlobVar.MAX_END_COUNT, matching the limits the count
        // buttons enforce.
        pbPicker.setMinValue(MIN_START_COUNT);
        pbPicker.setMaxValue(GlobVar.MAX_END_COUNT);
        // A stored best of 3 or less would fall below the picker minimum, so the picker starts at
        // MIN_START_COUNT instead. Example: a stored 2 opens at 4, and a stored 10 opens at 10.
        if (GlobVar.personalBest > 3) {
            pbPicker.setValue(GlobVar.personalBest);
        } else {
            pbPicker.setValue(MIN_START_COUNT);
        }
        AlertDialog pbDialog = new AlertDialog.Builder(this).setTitle("Edit Personal Best").setCancelable(false).setView(pbPicker).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picker value is read again at OK, so the result is right even if no change
                // event fired. It is shown, copied to GlobVar.personalBest and saved together.
                newPersonalBest = pbPicker.getValue();
                Log.i(TAG, "onClick: User changed PB to: " + newPersonalBest);
                myPersonalCountNum.setText(String.valueOf(newPersonalBest));
                GlobVar.personalBest = newPersonalBest;
                manageSPs.writeSPs();
                dialog.dismiss();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();

        myPersonalCountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbDialog.show();
                Log.i(TAG, "onClick: Showing Personal Best dialog");
            }
        });

        // Tracks the scrolled value in newPersonalBest. The OK handler reads the picker directly
        // as well.
        pbPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int i, int i1) {
                newPersonalBest = pbPicker.getValue();
            }
        });
    }


    /**
     * Looks up the tutorial, settings and count buttons, then attaches their listeners. Counts
     * change only in the TextViews here and reach GlobVar and storage when start is pressed.
     */
    public void handleButtonListeners() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Instantiate tutorial, settings and count buttons
        tutorialButton = findViewById(R.id.tutorial_button);
        settingsButton = findViewById(R.id.settings_button);
        // Increment and decrement ids repeat in both cards, so each is found inside its own card.
        incrementStartCountButton = startCountCard.findViewById(R.id.increment);
        decrementStartCountButton = startCountCard.findViewById(R.id.decrement);
        incrementEndCountButton = endCountCard.findViewById(R.id.increment);
        decrementEndCountButton = endCountCard.findViewById(R.id.decrement);

        // Set content descriptions to buttons
        incrementStartCountButton.setContentDescription(getString(R.string.increment_start_count));
        decrementStartCountButton.setContentDescription(getString(R.string.decrement_start_count));
        incrementEndCountButton.setContentDescription(getString(R.string.increment_end_count));
        decrementEndCountButton.setContentDescription(getString(R.string.decrement_end_count));

        // Set tags to start and end counts
        startCountCard.setTag("Start Count");
        endCountCard.setTag("End Count");

        // Show tutorial screen slide from right to left
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: Tutorial button clicked!");
                Intent tt = new Intent(MainActivity.this, TutorialScreen.class);
                startActivity(tt);
                // Overriding the pending transition right after startActivity makes the new screen
                // slide in from the right while this one slides out to the left.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Show settings screen slide from left to right
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: Settings button clicked!");
                Intent st = new Intent(MainActivity.this, SettingsScreen.class);
                startActivity(st);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                Log.d(TAG, "onClick: GlobVar.isTTSInstalled: " + GlobVar.isTTSInstalled);
            }
        });

        // Example: start 8 and end 8 becomes start 9, and since 9 is greater than 8 the end is
        // raised to 9 too. At GlobVar.MAX_END_COUNT neither value moves.
        incrementStartCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int countNum = getNum(startCountNum);
                if (countNum < GlobVar.MAX_END_COUNT) {
                    // If below the maximum, increase value
                    countNum = countNum + 1;
                }
                startCountNum.setText(String.valueOf(countNum));
                // If new start count is more than end count, increase end count as well
                if (getNum(startCountNum) > getNum(endCountNum)) {
                    int tmp = getNum(endCountNum);
                    if (tmp < GlobVar.MAX_END_COUNT) {
                        tmp = tmp + 1;
                    }
                    endCountNum.setText(String.valueOf(tmp));
                }
                // In the free version, reaching 15 or more shows the remove Ads dialog
                if (!GlobVar.purchasedFlag) {
                    // The check runs after the change on every tap, so once the count is at or
                    // above the free limit each further tap opens the remove-ads dialog again. The
                    // counts are not capped here.
                    if (getNum(startCountNum) >= GlobVar.DEFAULT_FREE_MAX_END_COUNT) {
                        new RemoveAdsDialog(MainActivity.this, manageSPs).showDialog();
                    }
                }
            }
        });

        // Example: start 5 becomes 4, and at 4 it stays 4.
        decrementStartCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int countNum = getNum(startCountNum);
                // Lowering start cannot break start ≤ end, so end is left alone.
                if (countNum > MIN_START_COUNT) {
                    // If more than 4, decrease value
                    countNum = countNum - 1;
                }
                startCountNum.setText(String.valueOf(countNum));

            }
        });


        // Raising the end count cannot break the start-at-most-end rule, so the start count is
        // left alone.
        incrementEndCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int countNum = getNum(endCountNum);
                if (countNum < GlobVar.MAX_END_COUNT) {
                    // If below the maximum, increase value
                    countNum = countNum + 1;
                }
                endCountNum.setText(String.valueOf(countNum));
                // In the free version, reaching 15 or more shows the remove Ads dialog
                if (!GlobVar.purchasedFlag) {
                    if (getNum(endCountNum) >= GlobVar.DEFAULT_FREE_MAX_END_COUNT) {
                        new RemoveAdsDialog(MainActivity.this, manageSPs).showDialog();
                    }
                }
            }
        });

        // Example: start 6 and end 6 becomes end 5, and since 5 is less than 6 the start drops to
        // 5 too. At 4 both stay, so start and end 4 remain equal.
        decrementEndCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int countNum = getNum(endCountNum);
                if (countNum > MIN_START_COUNT) {
                    // If more than 4, decrease value
                    countNum = countNum - 1;
                }
                endCountNum.setText(String.valueOf(countNum));
                // If end count is less than start count, decrease start count as well
                if (getNum(endCountNum) < getNum(startCountNum)) {
                    int tmp = getNum(startCountNum);
                    if (tmp > MIN_START_COUNT) {
                        tmp = tmp - 1;
                    }
                    startCountNum.setText(String.valueOf(tmp));
                }
            }
        });


        // Tapping either number opens the picker. The card's tag tells the dialog which count to
        // edit.
        startCountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: Start count num clicked!");
                // Show the dialog
                showStartEndCountPickerDialog(startCountCard.getTag().toString());
            }
        });

        endCountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: End count num clicked!");
                // Show the dialog
                showStartEndCountPickerDialog(endCountCard.getTag().toString());
            }
        });
    }


    /**
     * The tag must be "Start Count" or "End Count". For any other tag the picker opens at its
     * minimum with no title, and OK changes nothing.
     */
    public void showStartEndCountPickerDialog(String tag) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        AlertDialog.Builder pickStartEndCount = new AlertDialog.Builder(this);
        final NumberPicker countPicker = new NumberPicker(this);

        // Number picker is unlocked for unlimited breaths count
        if (GlobVar.purchasedFlag) {
            Log.i(TAG, "showStartEndCountPickerDialog: Showing unlocked breath counts.");
            countPicker.setMinValue(MIN_START_COUNT);
            countPicker.setMaxValue(999);
        } else {
            // Locked. User is only able to choose between 4 and 15.
            Log.i(TAG, "showStartEndCountPickerDialog: Showing locked breath counts");
            countPicker.setMinValue(MIN_START_COUNT);
            countPicker.setMaxValue(GlobVar.DEFAULT_FREE_MAX_END_COUNT);
        }
        // With wrapping off, scrolling past the maximum does not jump back to the minimum.
        countPicker.setWrapSelectorWheel(false);
        pickStartEndCount.setView(countPicker);
        pickStartEndCount.setCancelable(false);

        switch (tag) {
            case "Start Count":
                countPicker.setValue(getNum(startCountNum));
                pickStartEndCount.setTitle("Edit Start Count");
                break;
            case "End Count":
                countPicker.setValue(getNum(endCountNum));
                pickStartEndCount.setTitle("Edit End Count");
                break;
            default:
                Log.e(TAG, "showStartEndCountPickerDialog: Tag unknown: " + tag);
        }

        pickStartEndCount.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "onClick: User clicked OK on Count Picker dialog!");
                pickerNum = countPicker.getValue();
                // User clicked yes
                if (tag.contains("Start Count")) {
                    startCountNum.setText(String.valueOf(pickerNum));
                    // If new start count is more than end count, increase end count as well
                    if (pickerNum > getNum(endCountNum)) {
                        endCountNum.setText(String.valueOf(pickerNum));
                    }
                } else if (tag.contains("End Count")) {
                    endCountNum.setText(String.valueOf(pickerNum));
                    // If end count is less than start count, set end count to the start count
                    if (pickerNum < getNum(startCountNum)) {
                        endCountNum.setText(String.valueOf(getNum(startCountNum)));
                    }
                } else {
                    // Should not reach here
                    Log.e(TAG, "showStartEndCountPickerDialog: Tag unknown: " + tag);
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "onClick: User clicked Cancel on Count Picker dialog!");
                dialog.dismiss();
            }
        });
        AlertDialog a = pickStartEndCount.create();
        a.show();
        // Keeps pickerNum in step with scrolling. OK reads the picker directly anyway.
        countPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                pickerNum = countPicker.getValue();
            }
        });
    }

    /**
     * Counts the EditText up from 0 to num over one second. Example: num 8 shows 0, 1, … 8, one
     * value per animation frame as the value changes, and ends on 8.
     */
    private void startCountAnimation(int num, final EditText e) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");


        ValueAnimator animator = ValueAnimator.ofInt(0, num);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                e.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.start();

        Log.i(TAG, "startCountAnimation: successfully played (num increasing) count animation");

    }


    /**
     * Reached only after the start transition completes, either directly or once an interstitial
     * ad is dismissed or fails to show.
     */
    public void loadExerciseScreen() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        Intent s = new Intent(this, MainActivityExercise.class);

        // getNum throws if a count TextView holds anything but an integer. The counts are saved
        // again here, in case they differ from the values saved at transition end.
        GlobVar.startCount = getNum(startCountNum);
        GlobVar.endCount = getNum(endCountNum);
        manageSPs.writeSPs();

        //set concurrent transition animations
        Bundle bndlAnimation = ActivityOptions.makeSceneTransitionAnimation(this, startButton, "bar").toBundle();
        startActivity(s, bndlAnimation);
        // End the animation
        overridePendingTransition(0, R.anim.splashfadeout);
    }


    /**
     * Override the built-in back button from peforming its original task.
     */

    private void addOnBackPressedCallback() {
        // The true argument enables the callback at once. Bound to this activity's lifecycle, it
        // is removed when the activity is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Intercepts "back" action and does our own action
                onBackPressedLogic();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * The back key first closes a remove-ads fragment if one is showing. Otherwise a second press
     * within two seconds closes every activity in the task.
     */
    private void onBackPressedLogic() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // If removeAds Fragment not shown, show the double click to exit toast.
        Fragment fm = getSupportFragmentManager().findFragmentByTag("removeAdsFrag");
        // Removing the fragment uses up this back press, so the exit timer is neither checked nor
        // reset.
        if (fm != null) {
            getSupportFragmentManager().beginTransaction().remove(fm).commit();
        } else {
            // Example: first press at t=10000 ms shows the toast and stores 10000. A press at
            // 11500 exits because 12000 is later than 11500, while a press at 12500 shows the
            // toast again. backPressedTime starts at 0, so the first press only shows the toast.
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                finishAffinity();
            } else {
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            }
            backPressedTime = System.currentTimeMillis();
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on empty or non-numeric text. The count
     * TextViews therefore have to hold digits before any button or start handler reads them.
     */
    public int getNum(TextView textView) {
        return Integer.parseInt(textView.getText().toString());
    }


    /**
     * Marks the first run as over, plays the start transition, then replaces the start-up listener
     * with one that saves the counts and moves on to the exercise.
     */
    public void startButton(View v) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Clearing this before the transition means the follow-up speech check and billing check
        // no longer run from onTransitionCompleted.
        GlobVar.firstTimeThrough = false;
        if (motion_container == null) {
            return;
        }
        motion_container.transitionToState(R.id.start_to_end_transition);

        // setTransitionListener replaces the start-up listener, so its preference loading and ad
        // set-up do not run again for this transition.
        motion_container.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                Log.i(TAG, "onTransitionCompleted: started");

                // Update preferences file
                GlobVar.startCount = getNum(startCountNum);
                GlobVar.endCount = getNum(endCountNum);
                manageSPs.writeSPs();

                // A purchased app drops any ad loaded earlier, so no interstitial is shown after
                // buying.
                if (GlobVar.purchasedFlag) {
                    mInterstitialAd = null;
                }

                // When an ad is shown, the exercise screen opens only after the ad is dismissed,
                // or fails to show. Without an ad it opens immediately.
                if (mInterstitialAd != null) {
                    // The callback set here decides when the exercise screen opens. Both the
                    // dismiss and the failure paths call loadExerciseScreen.
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            loadExerciseScreen();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // An ad that can't be shown is never dismissed, so go on without it.
                            loadExerciseScreen();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the static field once the ad is on screen means it cannot
                            // be shown again on a later start.
                            mInterstitialAd = null;
                        }
                    });
                } else {
                    // No Interstitial Ad to show, thus load exercise screen directly.
                    loadExerciseScreen();
                    Log.i(TAG, "onTransitionCompleted: loading exercise screen");
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });


    }

    /**
     * Called only from the first-ever check, when the Google engine is installed and is the
     * default. It is non-cancelable and closes only with OK.
     */
    private void showHappyDaysDialog() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Show dialog here to notify user that the engine is available and is set as default.

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        dialog.setView(inflater.inflate(R.layout.layout_guided_voice_happy_days_dialog, null)).setCancelable(false);
        final AlertDialog happyDaysDialog = dialog.create();
        happyDaysDialog.show();
        Log.i(TAG, "showHappyDaysDialog: Showing Happy Days dialog");

        // Find the ok button and the content view
        Button okBtn = happyDaysDialog.findViewById(R.id.ok_btn);
        TextView msgContent = happyDaysDialog.findViewById(R.id.content);
        msgContent.setText(getString(R.string.tts_now_working));

        // Listener for OK button
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked the OK button on happy days dialog!");
                happyDaysDialog.dismiss();
            }
        });
    }


    /**
     * OK switches the voice guide off and marks text-to-speech as not installed, then saves. The
     * first-ever flag cleared earlier is saved at the same time.
     */
    private void showTTSNotInstalledDialog() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Show dialog here to notify user that the Google engine is not available

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        dialog.setView(inflater.inflate(R.layout.layout_guided_voice_not_installed_dialog, null)).setCancelable(false);
        final AlertDialog ttsNotInstalledDialog = dialog.create();
        ttsNotInstalledDialog.show();
        Log.i(TAG, "showTTSNotInstalledDialog: Showing ttsNotInstalled dialog");

        // Find the ok button and the content view
        Button okBtn = ttsNotInstalledDialog.findViewById(R.id.ok_btn);
        TextView msgContent = ttsNotInstalledDialog.findViewById(R.id.content);
        msgContent.setText(getString(R.string.tts_warning_no_google));
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append("Your device does not have ");
        int begin = message.length();
        message.append("'Speech services by Google'");
        message.append(" which allows you to hear the timer counts being called out during the exercise.\n\n This feature will now be disabled");
        // The bold span starts at begin, where the quoted engine name starts, and its end is
        // counted back 117 characters from the end of the whole message. Changing the trailing
        // sentence changes what is bolded.
        message.setSpan(new StyleSpan(Typeface.BOLD), begin, message.length() - 117, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgContent.setText(message, TextView.BufferType.SPANNABLE);


        // Listener for OK button
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked the OK button on ttsNotInstalled dialog!");
                // Google engine not installed --> disable guideVoice
                GlobVar.voiceGuideSwitchState = "OFF";
                GlobVar.isTTSInstalled = false;
                manageSPs.writeSPs();
                ttsNotInstalledDialog.dismiss();
            }
        });
    }


    /**
     * Shown when the Google engine is installed but not the default. The Sound Settings button
     * leaves the dialog open, so the user can change the default and then press OK.
     */
    private void showTTSAvailableDialog() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Show dialog here to notify user that the engine is available but not set as default

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        dialog.setView(inflater.inflate(R.layout.layout_guided_voice_available_dialog, null)).setCancelable(false);
        final AlertDialog ttsAvailableDialog = dialog.create();
        ttsAvailableDialog.show();
        Log.i(TAG, "showTTSAvailableDialog: Showing ttsAvailableDialog dialog");

        // Find the ok and sound settings buttons and the content view
        Button okBtn = ttsAvailableDialog.findViewById(R.id.ok_btn);
        Button soundSettingsBtn = ttsAvailableDialog.findViewById(R.id.sound_settings_btn);
        TextView msgContent = ttsAvailableDialog.findViewById(R.id.content);
        msgContent.setText(getString(R.string.tts_warning));


        // Listener for OK button
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked the OK button on ttsAvailableDialog dialog!");
                manageSPs.writeSPs();
                ttsAvailableDialog.dismiss();
                // After OK, the follow-up data check runs again. isTTSInstalled was set false
                // earlier, so if the engine is now the default the "now working" dialog follows.
                runTTSLauncher(checkTTSFirstTimeThroughLauncher);
            }
        });

        // Listener for Sound Settings button
        soundSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked the Sound Settings button on dialog!");
                Intent intent = new Intent();
                // Opens the system text-to-speech settings by action string, where the default
                // engine is chosen.
                intent.setAction("com.android.settings.TTS_SETTINGS");
                startActivity(intent);
            }
        });
    }


    /**
     * Closes any tagged dialog fragments and releases the speech engine before the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Each tag is looked up separately, and a missing fragment gives null and is skipped. The
        // casts require any fragment found under these tags to be a DialogFragment.
        Fragment ttsDialog = getSupportFragmentManager().findFragmentByTag("tts");
        Fragment termsDialog = getSupportFragmentManager().findFragmentByTag("terms");
        Fragment privacyNoticeDialog = getSupportFragmentManager().findFragmentByTag("privacy_notice");
        Fragment removeAdsDialog = getSupportFragmentManager().findFragmentByTag("removeAdsDialog");
        Fragment tutorialDialog = getSupportFragmentManager().findFragmentByTag("tutorialDialog");
        Fragment ttsNowWorkingDialog = getSupportFragmentManager().findFragmentByTag("ttsNowWorkingDialog");

        // Dismiss any dialog fragments that are still open. The state may already be saved
        // when a configuration change destroys the screen.
        if (ttsDialog != null) {
            DialogFragment d = (DialogFragment) ttsDialog;
            d.dismissAllowingStateLoss();
        }
        if (termsDialog != null) {
            DialogFragment d = (DialogFragment) termsDialog;
            d.dismissAllowingStateLoss();
        }
        if (privacyNoticeDialog != null) {
            DialogFragment d = (DialogFragment) privacyNoticeDialog;
            d.dismissAllowingStateLoss();
        }
        if (removeAdsDialog != null) {
            DialogFragment d = (DialogFragment) removeAdsDialog;
            d.dismissAllowingStateLoss();
        }
        if (tutorialDialog != null) {
            DialogFragment d = (DialogFragment) tutorialDialog;
            d.dismissAllowingStateLoss();
        }
        if (ttsNowWorkingDialog != null) {
            DialogFragment d = (DialogFragment) ttsNowWorkingDialog;
            d.dismissAllowingStateLoss();
        }
        // shutdown releases the engine this activity bound. tts stays null if no data check ever
        // passed.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }


    /**
     * Disables the view now and enables it again after delayDuration ms. Here it runs once when
     * the terms dialog opens, so the button is disabled for the first two seconds, not after each
     * tap.
     */
    public void preventTwoClick(final View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        final int delayDuration = 2000;
        view.setEnabled(false);
        // postDelayed runs the Runnable on the view's UI thread, so setEnabled is called from the
        // thread that owns the view.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, delayDuration);
    }


    /**
     * Each start registers the install listener and asks Play Core whether an update exists.
     * onStop unregisters the listener, keeping the pair balanced across restarts.
     */
    @Override
    protected void onStart() {
        super.onStart();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.registerListener(installStateUpdatedListener);

        // Check if there is a newer update
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Checks that the platform will allow the specified type of update
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Request the update
                try {
                    // Starts a flexible update, which downloads in the background while the app
                    // stays usable. The user's answer comes back to onActivityResult under
                    // RC_APP_UPDATE.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // An update that finished downloading while the app was away is offered again
                // through the snackbar.
                popupSnackbarForCompleteUpdate();
            } else {
                // No update to handle
                Log.e(TAG, "checkForAppUpdateAvailability: something else");
            }
        });

    }

    @Override
    protected void onStop() {
        // Unregisters before super.onStop. onStart creates a new manager and registers again, so
        // no listener stays attached while the screen is stopped.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onStop();
    }
}
