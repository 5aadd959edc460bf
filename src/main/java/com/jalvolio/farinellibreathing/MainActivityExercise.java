package com.jalvolio.farinellibreathing;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalvolio.farinellibreathing.thread.BannerAdsThread;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.Locale;

/**
 * Runs one breathing exercise. timer2 says READY and AND, timer3 runs one set as numberOfPhases
 * phases of currentSetNumber seconds each, and timer4 says FINISH and shows the result. Sets count
 * up from START_COUNT to END_COUNT. After Continue they count down from END_COUNT - 1 to
 * START_COUNT.
 */
public class MainActivityExercise extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();  // Variable to identify the source in the Log messages
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();    // Contains the long version of the app name

    ManageSPs manageSPs;

    View actionBar;
    FrameLayout adContainerView;
    ImageView offlineAdContainerView;
    AdView adView;

    AccurateCountdownTimer timer1, timer2, timer3, timer4;
    private int totalExerciseSeconds = 0;
    private TextToSpeech t2;
    /**
     * Holds the raw ids for ph01 to ph06, matching word indices 0 to 5. Missing files are stored
     * as 0.
     */
    private int[] phaseId = new int[GlobVar.NO_OF_PHASE_WORDS];    // voices array for phase words
    /**
     * One speech rate for each spoken number from 1 to 30.
     */
    private float[] numberSpeed = new float[GlobVar.SPEED_REPEAT_POINT];
    private String[] breathPhaseList;
    private String[] tempNumberSpeed;
    private MediaPlayer mpMetronome;
    private int START_COUNT;
    private int END_COUNT;
    private Boolean restartCount;
    private int breathPhaseIndex;
    private int pmax;
    private int currentCount;
    private int currentSetNumber;
    private boolean paused;
    private boolean abandoned;
    private Boolean mpMetronomePlaying, mpPhasePlaying, ttsPhasePlaying, ttsNumberPlaying, mpNumberPlaying;
    private int numberOfPhases;
    private int timer2QuarterSecondCount;
    private boolean continueExerciseClicked = true; // Variable for checking if user has clicked continuing the exercise at exercise completion
    private MediaPlayer mpPhase;
    private int tickCounter;

    TextView breathCountNum, breathPhaseText;
    ImageView metronomeIcon, voiceIcon;

    FrameLayout exitButton, pauseButton, resumeButton;
    FragmentContainerView fragment_container;

    TextView currentCountNum, endCountNum;
    View currentCountCard, endCountCard;

    MotionLayout motion_container;

    ObjectAnimator progressBarAnimation;
    GlowingProgressBar glowingProgressBar;
    ExpandingBreathingCircle progressExpandingCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_exercise);
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Prevent screen sleep mode during the exercise
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Set this activity to respond to hardware volume buttons to adjust media stream volume
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Read shared prefs
        manageSPs = new ManageSPs(getApplicationContext());
        manageSPs.readSPs();

        // Each set has 3 or 4 phases. Phase words use indices 2 onwards, so 4 phases need word
        // index 5.
        numberOfPhases = GlobVar.NO_OF_STANDARD_PHASES;
        if(GlobVar.includeSecondSuspend){
            Log.i(TAG, "Adding second SUSPEND phase");
            numberOfPhases = 4;
        }

        Context context = getApplicationContext();

        voiceIcon = findViewById(R.id.voice_icon);
        metronomeIcon = findViewById(R.id.metronome_icon);
        breathCountNum = findViewById(R.id.breath_count_num);
        breathPhaseText = findViewById(R.id.breath_phase_text);
        glowingProgressBar = findViewById(R.id.custom_progressBar);
        progressExpandingCircle = findViewById(R.id.expanding_breathing_circle);

        // Get all views inside the include tags of current/end count components
        currentCountCard = findViewById(R.id.current_count_display);
        currentCountNum = currentCountCard.findViewById(R.id.currentCountNum);

        endCountCard = findViewById(R.id.end_count_display);
        endCountNum = endCountCard.findViewById(R.id.currentCountNum);

        actionBar = findViewById(R.id.action_bar_bg);
        exitButton = findViewById(R.id.exit_button);
        resumeButton = findViewById(R.id.resume_button);
        pauseButton = findViewById(R.id.pause_button);
        motion_container = findViewById(R.id.activity_main_exercise_motion_layout);
        fragment_container = findViewById(R.id.fragment_container);
        offlineAdContainerView = findViewById(R.id.offline_ad_view);
        adContainerView = findViewById(R.id.ad_view_container);

        // Create and initialize Admob banner ads
        adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));

        // Add clock icon filter tint
        ImageView clock_icon = currentCountCard.findViewById(R.id.clock_icon);
        clock_icon.setColorFilter(getResources().getColor(R.color.SkyGreen));

        // Pause and the offline banner stay disabled until the first half-second tick of the main
        // loop, so the lead-in cannot be paused on the first run.
        pauseButton.setEnabled(false);
        offlineAdContainerView.setEnabled(false);
        addOnBackPressedCallback();

        // Check if user has upgraded the environment (no ads) before creating and loading any ad Banner
        if (!GlobVar.purchasedFlag) {
            Log.i(TAG, "onCreate: pKey false. Starting Banner Ads thread");
            // Start banner ads thread
            (new BannerAdsThread(context, adContainerView, adView)).start();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.i(TAG, "onAdLoaded: Ad loaded successfully");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    Log.e(TAG, "onAdFailedToLoad: Ad failed to load: " + adError.toString());
                    ImageView offlineAdContainerView = findViewById(R.id.offline_ad_view);
                    // Shows the offline banner only when the online banner fails to load.
                    offlineAdContainerView.setAlpha(1f);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } else {
            Log.i(TAG, "onCreate: User has already upgraded. Disabling ads.");
            // Release ad container view and associated views
            adContainerView.removeAllViews();
            // No later code uses the container once the user has upgraded.
            adContainerView = null;
            offlineAdContainerView.setAlpha(0);
            offlineAdContainerView.setVisibility(View.GONE);
        }

        // Set the label of the end count card
        TextView endCountText = endCountCard.findViewById(R.id.currentCountText);
        endCountText.setText(getResources().getString(R.string.end_count));

        // Create media player to play metronome
        mpMetronome = MediaPlayer.create(this, R.raw.metronome);
        Log.i(TAG, "Media player metronome created");
        mpPhase = MediaPlayer.create(this, R.raw.ph01);
        Log.i(TAG, "Media player phase word created");

        // Create Text To Speech Object for phase words: READY AND
        t2 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                if (status == TextToSpeech.SUCCESS) {
                    t2.setSpeechRate(1f);
                    t2.speak("", TextToSpeech.QUEUE_ADD, null, null);
                } else {
                    Log.e(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " error: T2 TTS Service unavailable / not working");
                    Log.e(TAG, "onInit: T2 status code: " + status);
                    // Marks TTS as failed. sayPhasewords then uses the raw recordings unless the
                    // generated files were reported as OK.
                    GlobVar.useDefaultPhaseWords = true;
                }
            }
        }, GlobVar.currentTTSEngineName);

        loadCounts();
        loadSwitchSettings();
        Log.i(TAG, "onCreate: Globvar.isTTSInstalled: " + GlobVar.isTTSInstalled + ", " + "GlobVar.voiceGuideSwitchState: " + GlobVar.voiceGuideSwitchState);

        final Resources res = getResources();
        breathPhaseList = res.getStringArray(R.array.breathing_phase_list);
        tempNumberSpeed = res.getStringArray(R.array.numbers_speech_rate);

        // Initialize some Boolean variables
        mpMetronomePlaying = false;
        mpPhasePlaying = false;
        ttsPhasePlaying = false;
        ttsNumberPlaying = false;

        // Retrieve resource identifier using PHxx recordings names
        for (int i = 0; i < GlobVar.NO_OF_PHASE_WORDS; ++i) {
            phaseId[i] = getResources().getIdentifier("raw/" + GlobVar.PHASE_FILE_IDENTIFIER + StaticMethodManager.stringFormat(i + 1, 2), null, getPackageName());
            if ((phaseId[i] == 0)) {
                Log.e(TAG, "No file found in raw: ph" + StaticMethodManager.stringFormat(i + 1, 2));
            }
        }

        // Convert String array of number speech rates to float array
        for (int i = 0; i < GlobVar.SPEED_REPEAT_POINT; ++i) {
            numberSpeed[i] = Float.parseFloat(tempNumberSpeed[i]);
        }

        // The first set runs at START_COUNT. timer3 lowers it to END_COUNT if needed.
        currentSetNumber = START_COUNT;

        // false means up-count mode for the first run. Continue switches to down-count mode.
        continueExerciseClicked = false;

        // Show Get ready dialog
        showGetReadyDialog();
        Log.i(TAG, "Run timers completed");
    }

    public void runTimers() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        breathCountNum.setText("");
        breathPhaseText.setText("");

        // Reset glowin' progress bar
        if (glowingProgressBar != null) {
            glowingProgressBar.setProgress(0f);
        }

        timer2();
    }

    public void timer2() { // Say READY and AND

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        timer2QuarterSecondCount = 0; // reset tick counter

        breathCountNum.setText("");
        breathPhaseText.setText(breathPhaseList[PhaseWord.READY]);

        // Reset glowin' progress bar
        if (glowingProgressBar != null) {
            glowingProgressBar.setProgress(0f);
        }

        // Set up timer 2 to say READY and AND
        timer2 = new AccurateCountdownTimer(4250, GlobVar.COUNTDOWN_INTERVAL) {

            public void onTick(long ttmillis) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                ++timer2QuarterSecondCount; // Start ticking from 1. If this line is after the check of 0.0 it starts from 0

                if (abandoned) {
                    // Cancel the countdown timers
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    loadSetupScreen();
                } else if (paused) {
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                } else if (timer2QuarterSecondCount % 4 == 0) {
                    playMetronome(); // Keep ticking during set up routine
                } else if (timer2QuarterSecondCount == PhaseWord.SAY_READY_ON_QUARTERSECOND) {
                    Log.i(TAG, "Saying READY at quarter second: " + timer2QuarterSecondCount);
                    sayPhasewords(PhaseWord.READY);
                } else if (timer2QuarterSecondCount == PhaseWord.SAY_AND_ON_QUARTERSECOND) {
                    Log.i(TAG, "Saying AND.. at quarter second: " + timer2QuarterSecondCount);
                    sayPhasewords(PhaseWord.AND);
                }
            }

            public void onFinish() {
                if (timer2 != null) {
                    timer2.cancel();
                }

                // Advance to the main exercise loop
                timer3();
            }
        }.start();
    }

    public void timer3() { // Main exercise loop

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        tickCounter = 0; // Reset counter for whole and half seconds ticks
        currentCount = 0; // Reset main counter for coming back to zero and restarting
        restartCount = false; // Reset flag for automatically restart counting
        breathPhaseIndex = 0;

        // Check if user has selected more stages than END_COUNT
        if (currentSetNumber > END_COUNT) {
            currentSetNumber = END_COUNT;
        }

        // For set 5 with 3 phases this is 15 s, or 60 ticks of 250 ms. With 4 phases it is 20 s.
        totalExerciseSeconds = currentSetNumber * numberOfPhases; // Number of breath phases
        pmax = currentSetNumber * 1000; // Coming back to zero, same progress bar cycle begins

        // Reset glowin' progress bar
        if (glowingProgressBar != null) {
            glowingProgressBar.setProgress(0f);
        }

        // Set up timer 3, the actual breathing exercise loop
        timer3 = new AccurateCountdownTimer(totalExerciseSeconds * 1000L, GlobVar.COUNTDOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {

                // Abandon and pause return before tickCounter is incremented, so the cancelled
                // tick does not count.
                if (abandoned) {

                    // Cancel the countdown timers
                    if (timer3 != null) {
                        timer3.cancel();
                    }
                    loadSetupScreen();
                    return;
                } else if (paused) {
                    if (timer3 != null) {
                        timer3.cancel();
                    }
                    return;
                } else if ((tickCounter * GlobVar.COUNTDOWN_INTERVAL) % GlobVar.WHOLE_SECOND_MS == 0) {
                    wholeSecondRoutine();
                } else if ((tickCounter * GlobVar.COUNTDOWN_INTERVAL) % GlobVar.HALF_SECOND_MS == 0) {
                    halfSecondRoutine();
                }

                ++tickCounter;  // Increase whole+half seconds counter
            }

            public void onFinish() {
                if (timer3 != null) {
                    timer3.cancel();
                }

                Log.i(TAG, "Timer3 finished - " + "continueExerciseClicked: " + continueExerciseClicked + "  " + "currentSetNumber: " + currentSetNumber +
                      "  " + "START_COUNT: " + START_COUNT + "  " + "END_COUNT: " + END_COUNT);

                // Count down after the user has chosen to continue the exercise
                if (continueExerciseClicked) {
                    // Decrease the set number
                    if (currentSetNumber > START_COUNT) {
                        --currentSetNumber;
                        timer3();   // Run the main body of the exercise again, with a shorter timespan
                    } else {
                        currentSetNumber = START_COUNT;
                        timer4();   // Reached the start of the down count
                    }
                }

                // Count up, saving any new personal best
                if (!continueExerciseClicked) {
                    // Increase the set number
                    if (currentSetNumber < END_COUNT) {
                        // Check if user has beaten his/her personal best
                        if (currentSetNumber > GlobVar.personalBest) {
                            GlobVar.personalBest = currentSetNumber;
                            manageSPs.writeSPs();
                        }

                        ++currentSetNumber;
                        timer3();   // Run the main body of the exercise again, with a longer timespan
                    } else {
                        currentSetNumber = END_COUNT;
                        timer4();   // Reached the end of the loop
                    }
                }
            }
        }.start();
    }

    public void timer4() { // Say FINISH

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        breathPhaseText.setText(R.string.finish);
        breathCountNum.setText("");

        // Reset glowin' progress bar
        if (glowingProgressBar != null) {
            glowingProgressBar.setProgress(0f);
        }

        // Set up timer 4 to say FINISH and catch the very last user input
        timer4 = new AccurateCountdownTimer(GlobVar.FINISH_DISPLAY_SECONDS * GlobVar.WHOLE_SECOND_MS, GlobVar.WHOLE_SECOND_MS) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Empty logic
            }

            public void onFinish() {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                if (timer4 != null) {
                    timer4.cancel();
                }

                // Check if user has a new personal best
                if (currentSetNumber > GlobVar.personalBest) {
                    GlobVar.personalBest = currentSetNumber;
                    // Save the new personal best to Shared Preferences
                    manageSPs.writeSPs();
                }

                // After the down count, report the highest count reached
                if (continueExerciseClicked) {
                    currentSetNumber = END_COUNT;
                }

                // Show finish dialog to congratulate the good job
                showFinishDialog(currentSetNumber);
            }

        }.start();
    }

    private void wholeSecondRoutine() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // A new phase starts every currentSetNumber whole seconds. For set 5, phase words fall at
        // counts 0, 5 and 10, plus 15 when there are 4 phases.
        if (currentCount % currentSetNumber == 0) { // Reached the next breath phase

            pmax = currentSetNumber * 1000;     // Coming back to zero, same progress bar cycle begins
            currentCountNum.setText(String.valueOf(currentSetNumber));
            sayPhasewords(breathPhaseIndex + GlobVar.NO_OF_INTRO_PHASE_WORDS);  // READY and AND are numbers 0 and 1
            restartCount = true;    // used for restarting progress bar progression at zero
            ++breathPhaseIndex;
        }

        ++currentCount;
    }

    private void halfSecondRoutine() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        if (!pauseButton.isEnabled()) {
            pauseButton.setEnabled(true);
            offlineAdContainerView.setEnabled(true);
        }

        restartCount = false;
        playMetronome();
        // currentCount is at least 1 here, because the whole-second routine always runs and
        // increments it before the first half-second tick.
        int currCount = currentCount;
        int currCountMod = currCount % currentSetNumber;

        // A remainder of zero is the last second of a phase and shows the set number. In each
        // phase of set 5 this shows 1, 2, 3, 4 and then 5.
        if (currCountMod != 0) {
            currCount = currCountMod;
        } else {
            currCount = currentSetNumber;
        }

        breathCountNum.setText(String.valueOf(currCount));

        // Spoken numbers need both an installed TTS engine and the voice toggle, while phase words
        // only check the toggle.
        if (GlobVar.isTTSInstalled && voiceIcon.isActivated()) {

            // Stop the previous number if it is still being spoken
            if (ttsNumberPlaying && t2.isSpeaking()) {
                // The unfinished number is stopped so it cannot queue up behind the new one under
                // QUEUE_ADD.
                t2.setOnUtteranceProgressListener(null);
                t2.stop();
            }

            // Counts 1 to 30 use numberSpeed[count - 1]. Counts 31 to 99 borrow the rate of 20 to
            // 29 with the same last digit, so 47 uses index 26, the rate for 27. From 100 up the
            // rate is fixed at 2.5.
            if (currCount < 31) {
                t2.setSpeechRate(numberSpeed[currCount - 1]);
            } else if (currCount < GlobVar.CHANGE_NUMBER_POINT) {
                // Reuse the speech rates of 20 to 29 by last digit
                t2.setSpeechRate(numberSpeed[(currCount % 10) + 19]);
            } else {
                t2.setSpeechRate(GlobVar.OVER_100_SPEED);
            }

            if (currCount < 101) {
                t2.speak(String.valueOf(currCount), TextToSpeech.QUEUE_ADD, null, null);
                ttsNumberPlaying = true;
            } else { // If we get here, count is 101+. Speak one digit a time

                // Counts from 101 are spoken as the first digit, then the last two digits. So 123
                // is said as "1 23" and 105 as "1 05". Only the first three digits are used.
                String currCountString = Integer.parseInt(Integer.toString(currCount).substring(0, 1))
                      + " " + Integer.parseInt(Integer.toString(currCount).substring(1, 2)) + Integer.parseInt(Integer.toString(currCount).substring(2, 3));
                t2.speak(currCountString, TextToSpeech.QUEUE_ADD, null, null);
                ttsNumberPlaying = true;
            }
        }

        // Here we need to see when we begin counting from 1 in both counting modes
        if (currCount == 1) {
            setProgressAnimate(glowingProgressBar);
            // Set 5 gives 4000 + 1000 = 5000 ms, one full phase.
            long duration = ((currentSetNumber - 1) * 1000L) + 1000L;
            String breathText = breathPhaseText.getText().toString();
            progressExpandingCircle.runExpandingCircleAnimate(duration, breathText);
        }
    }

    private void sayPhasewords(int wordIndex) {  // Index 0: READY    1: AND

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Valid indices are 0 to 5: 0 is READY, 1 is AND, and 2 to 5 are breath phases. Index 5 is
        // only reached when numberOfPhases is 4.
        if (wordIndex > 5) { // Throw exception for debug
            Log.e(TAG, "wordIndex out of range: " + wordIndex);
            throw new RuntimeException("breathPhaseIndex out of range");
        }

        breathCountNum.setText(" ");
        breathPhaseText.setText(breathPhaseList[wordIndex]);

        if (voiceIcon.isActivated()) {

            // The player of the previous word is released before the next one is made
            if (mpPhase != null) {
                mpPhase.release();
            }
            // Pick phase words based on whether installation was successful
            if (GlobVar.useDefaultPhaseWords && !GlobVar.ttsFileCreateStatus.equals("OK")) { // Load phase words from raw
                Log.i(TAG, "Saying " + breathPhaseList[wordIndex] + " using default phase words");
                mpPhase = MediaPlayer.create(this, phaseId[wordIndex]);
            } else { // Load phase words from TTS installation location
                Log.i(TAG, "Saying " + breathPhaseList[wordIndex] + " using TTS phase words");
                File path = getDir(getFilesDir().getName(), MODE_PRIVATE);
                // wordIndex 2 reads "ph03a.mp3" from the private directory.
                File audioFile = new File(path, GlobVar.PHASE_FILE_IDENTIFIER + String.format(Locale.US, "%02d", wordIndex + 1) + "a" + ".mp3");
                Uri u = Uri.fromFile(audioFile);
                mpPhase = MediaPlayer.create(this, u);
            }

            mpPhase.start();
            mpPhasePlaying = true;
        }
    }

    private void playMetronome() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        if (metronomeIcon.isActivated()) {
            if (mpMetronome != null) {
                // The previous player, the first one from onCreate included, is released and a
                // new one created, so every tick plays from the start of the sound.
                mpMetronome.release();
            }
            mpMetronome = MediaPlayer.create(this, R.raw.metronome);
            mpMetronome.start();
            mpMetronomePlaying = true;
        }
    }

    private void showGetReadyDialog() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AlertDialog.Builder getReadyAlertBuilder = new AlertDialog.Builder(this);
        View getReadyCustomAlertDialog = getLayoutInflater().inflate(R.layout.layout_get_ready_exercise_dialog, null);

        getReadyAlertBuilder.setView(getReadyCustomAlertDialog).setCancelable(false);

        final AlertDialog getReadyDialog = getReadyAlertBuilder.create();
        getReadyDialog.show();

        Log.i(TAG, "showGetReadyDialog: Showing Get Ready dialog");

        Button ready_btn = getReadyDialog.findViewById(R.id.ready_btn);
        TextView content = getReadyDialog.findViewById(R.id.content);
        content.setText(getString(R.string.get_ready_dialog_text));

        ready_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked the I'm Ready button!");
                getReadyDialog.dismiss();
                runTimers();
            }
        });
    }

    private void showFinishDialog(int breathCount) {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AlertDialog.Builder finishAlertBuilder = new AlertDialog.Builder(this);
        View finishCustomAlertDialog = getLayoutInflater().inflate(R.layout.layout_finish_exercise_dialog, null);

        finishAlertBuilder.setView(finishCustomAlertDialog).setCancelable(false);

        final AlertDialog finishDialog = finishAlertBuilder.create();
        finishDialog.show();

        Log.i(TAG, "showFinishDialog: Showing Finish dialog");

        final Button finish_btn = finishDialog.findViewById(R.id.finish_btn);
        final Button continue_btn = finishDialog.findViewById(R.id.continue_btn);
        TextView content = finishDialog.findViewById(R.id.content);
        TextView content_continue = finishDialog.findViewById(R.id.content_continue);

        if (continueExerciseClicked) {
            // Continue is offered only once. After a down count the dialog shows Finish only.
            continue_btn.setVisibility(View.GONE);
            content_continue.setVisibility(View.GONE);
        }

        SpannableStringBuilder finishDialogText = new SpannableStringBuilder();
        finishDialogText.append("You reached a breath count of\n");
        int boldStart = finishDialogText.length();
        finishDialogText.append(breathCount + " seconds");
        finishDialogText.append(". Great job!");
        // The bold span ends 12 characters before the end, the length of ". Great job!". It covers
        // only "<n> seconds", and the 12 must follow any change to that suffix.
        finishDialogText.setSpan(new StyleSpan(Typeface.BOLD), boldStart, (finishDialogText.length() - 12), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setText(finishDialogText, TextView.BufferType.SPANNABLE);

        finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked finish button!");
                finishDialog.dismiss();
                // Reuses the exit button's click handling, so leaving from here runs the same exit
                // path.
                exitButton.performClick();
            }
        });

        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: User clicked continue exercise button!");
                continueExerciseClicked = true;
                finishDialog.dismiss();
                // END_COUNT was just completed, so the down count starts one set below it.
                currentSetNumber = END_COUNT - 1;
                currentCountNum.setText(String.valueOf(currentSetNumber));
                // The end card now shows the down-count target instead of END_COUNT.
                endCountNum.setText(String.valueOf(GlobVar.startCount));
                runTimers();
            }
        });
    }

    private void loadSwitchSettings() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        metronomeIcon.setActivated(checkOnOffState(GlobVar.metronomeSwitchState));
        voiceIcon.setActivated(checkOnOffState(GlobVar.voiceGuideSwitchState));
    }

    private boolean checkOnOffState(String onOffState) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Any state string containing "ON" counts as on.
        if (onOffState.contains("ON")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        if ((v.getId() == R.id.voice_icon) && !(voiceIcon.isActivated())) {
            voiceIcon.setActivated(true);
            GlobVar.voiceGuideSwitchState = "ON";
        } else if ((v.getId() == R.id.voice_icon) && (voiceIcon.isActivated())) {
            voiceIcon.setActivated(false);
            GlobVar.voiceGuideSwitchState = "OFF";
        }
        if ((v.getId() == R.id.metronome_icon) && !(metronomeIcon.isActivated())) {
            metronomeIcon.setActivated(true);
            GlobVar.metronomeSwitchState = "ON";
        } else if ((v.getId() == R.id.metronome_icon) && (metronomeIcon.isActivated())) {
            metronomeIcon.setActivated(false);
            GlobVar.metronomeSwitchState = "OFF";
        }
        // Preferences are written on every click, including clicks from other views.
        manageSPs.writeSPs();
    }

    private void addOnBackPressedCallback() {
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedLogic();
            }
        };
        getOnBackPressedDispatcher().addCallback(MainActivityExercise.this, onBackPressedCallback);
    }

    private void onBackPressedLogic() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Back only removes a fragment shown in the container. The enabled callback consumes the
        // press, so back otherwise does nothing here.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            this.getSupportFragmentManager().beginTransaction().remove(this.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
        }
    }

    private void loadSetupScreen() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Cancel the countdown timers
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
        if (timer4 != null) {
            timer4.cancel();
            timer4 = null;
        }

        // Players and TTS are stopped only if they were started, as tracked by the playing flags.
        if (mpMetronomePlaying) {
            mpMetronome.release();
        }
        if (ttsNumberPlaying) {
            if (t2.isSpeaking()) {
                t2.setOnUtteranceProgressListener(null);
                t2.stop();
            }
        }
        if (mpPhasePlaying) {
            mpPhase.release();
        }

        // Resets the current card to END_COUNT.
        currentCountNum.setText(String.valueOf(END_COUNT));
        if (abandoned) {
            // The exercise screen is finished only when abandoned. Otherwise it stays behind the
            // setup screen.
            finish();
        }

        // Start Setup Screen and fade
        Intent intent = new Intent(this, MainActivity.class);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this, actionBar, "bar");
        startActivity(intent, options.toBundle());
        this.overridePendingTransition(0, R.anim.splashfadeout);
    }

    public void loadCounts() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // -1 marks unset counts. The card labels and both limits are then left as they are.
        if (GlobVar.startCount != -1) {
            currentCountNum.setText(String.valueOf(GlobVar.startCount));
            START_COUNT = GlobVar.startCount;
            endCountNum.setText(String.valueOf(GlobVar.endCount));
            END_COUNT = GlobVar.endCount;
        }
    }

    public void exitButton(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Clear the pause and resume buttons effects
        ImageView pause_overlay = findViewById(R.id.pause_overlay);
        if (pause_overlay.getAlpha() == 1.0f) {
            pause_overlay.setAlpha(0f);
        }

        if (motion_container == null) {
            return;
        }

        // Moves to the end state first when not already there, so the exit transition starts from
        // it.
        if (motion_container.getCurrentState() != R.id.end) {
            motion_container.transitionToState(R.id.end);
            motion_container.transitionToState(R.id.end_to_exit_transition);
        } else {
            motion_container.transitionToState(R.id.end_to_exit_transition);
        }

        motion_container.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startValue, int endValue) {
                // Empty logic
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startValue, int endValue, float v) {
                // Empty logic
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                Log.i(TAG, "onTransitionCompleted: started");
                loadSetupScreen();
                Log.i(TAG, "onTransitionCompleted: loading setup screen");
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
                // Empty logic
            }
        });
    }

    private void setProgressAnimate(GlowingProgressBar pb) {

        if (pb != null) {
            if (glowingProgressBar != null) {
                // Reset progress bar
                glowingProgressBar.setProgress(0f);
            }

            // The bar fills over one second less than the phase. For set 5 that is a max of 4000,
            // animated over 4000 ms.
            glowingProgressBar.setMax((currentSetNumber - 1) * 1000);
            long progressMillis = (currentSetNumber - 1) * 1000;
            glowingProgressBar.setProgressWithAnimation(pb.getMax(), progressMillis);
        } else {
            Log.e(TAG, "setProgressAnimate: Param progress bar is null");
        }
    }

    public void pauseButton(View view) {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Both buttons are blocked for one second so a double tap cannot pause and resume at once.
        preventTwoClick(pauseButton);
        preventTwoClick(resumeButton);
        paused = true;
        // Reset progress bar
        glowingProgressBar.stopAnimation();
        // Run motion layout transition from main screen to end card (pause and resume buttons)
        if (motion_container == null) {
            Log.e(TAG, "pauseButton: motion_container is null");
            return;
        }
        motion_container.transitionToState(R.id.paused_state);

        // Cancel the countdown timers
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }

        // The voice and metronome toggles stay locked while paused.
        metronomeIcon.setEnabled(false);
        voiceIcon.setEnabled(false);
    }

    public void resumeButton(View view) {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        preventTwoClick(resumeButton);
        preventTwoClick(pauseButton);
        paused = false;

        // Reset progress bar
        glowingProgressBar.stopAnimation();

        // Run the breathing circle progress bar
        progressExpandingCircle.runExpandingCircleAnimate(700, "Exhale");

        // Restart the countdown timers
        timer2();

        if (motion_container == null) {
            Log.e(TAG, "resumeButton: motion_container is null");
            return;
        }
        // Run motion layout transition from paused state back to the exercise screen
        motion_container.transitionToState(R.id.end);

        metronomeIcon.setEnabled(true);
        voiceIcon.setEnabled(true);
    }

    public void preventTwoClick(final View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            public void run() {
                // Re-enabled after 1000 ms.
                view.setEnabled(true);
            }
        }, 1000);
    }

    public void offlineBannerAdClicked(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Pauses first so the exercise does not keep running behind the dialog.
        pauseButton.performClick();
        RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(this, manageSPs);
        removeAdsDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // The timers, players, speech engine and banner end with the screen.
        for (AccurateCountdownTimer timer : new AccurateCountdownTimer[]{timer1, timer2, timer3, timer4}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        if (mpMetronome != null) {
            mpMetronome.release();
        }
        if (mpPhase != null) {
            mpPhase.release();
        }
        t2.shutdown();
        adView.destroy();
        super.onDestroy();
        if (glowingProgressBar != null) {
            // Other methods check glowingProgressBar for null before use.
            glowingProgressBar = null;
        }
    }
}
