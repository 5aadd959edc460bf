/*
 * Drives the setup screen under Robolectric and checks what the user sees and what gets saved. It
 * covers the first-launch terms dialog with its privacy and links dialogs, the speech engine check
 * and the dialogs it leads to, and the start, end and best counts with their buttons and pickers.
 * It also covers the Start button, which opens the exercise even when an ad fails, double back to
 * exit, and the one-time ad consent form. Every test goes through startSetupScreen, and most then
 * call agreeToTerms before touching anything else. Tests share GlobVar and the preference files,
 * so each one sets both before starting the screen.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalvolio.farinellibreathing.thread.CreateTTSPhraseWordsThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The setup screen: start, first-time terms, speech engine check, counts, best, Start, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context whose preference files, package manager and secure settings the
     * tests change and read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test so no test starts from state left behind by an earlier one.
        Screens.newProcess();
    }

    /**
     * Builds the activity through its full lifecycle, then draws frames until the motion layout
     * reaches its end state and manageSPs is set, so tests only touch the screen once loading is
     * done. The final idle runs any main-thread work posted during that wait.
     */
    private MainActivity startSetupScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MotionLayout motion = activity.findViewById(R.id.activity_main_motion_layout);
        assertTrue("load transition", Screens.drawUntil(activity,
                () -> motion.getCurrentState() == R.id.end && activity.manageSPs != null));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads the number shown on a count card; a non-numeric text throws, which fails the test at
     * once.
     */
    private static int num(MainActivity activity, int cardId) {
        return Integer.parseInt(((TextView) activity.findViewById(cardId).findViewById(R.id.count_num)).getText().toString());
    }

    /**
     * Each count card holds its own count_num, increment and decrement views, so the card id picks
     * which one is clicked.
     */
    private static void click(MainActivity activity, int cardId, int buttonId) {
        activity.findViewById(cardId).findViewById(buttonId).performClick();
    }

    private static void agreeToTerms() {
        // The terms dialog is found by its Agree button; null means it was never shown or has
        // already closed.
        Dialog terms = Screens.shownDialogWith(R.id.positive_btn);
        assertNotNull("terms dialog", terms);
        // Agree is held disabled for 2 s against a double tap.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        terms.findViewById(R.id.positive_btn).performClick();
        // Lets the dismissal and whatever follows agreement run before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Makes the package manager report a speech engine under the given package: an activity that
     * answers the check-data intent and a service that answers the speech service intent.
     * Registering two packages gives two engines, and the secure setting then picks the default.
     */
    private void registerSpeechEngineCheck(String enginePackage) {
        ComponentName check = new ComponentName(enginePackage, enginePackage + ".CheckVoiceData");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(check);
        IntentFilter filter = new IntentFilter("android.speech.tts.engine.CHECK_TTS_DATA");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(check, filter);
            // The engine's speech service, by which the system knows it is installed.
            ComponentName service = new ComponentName(enginePackage, enginePackage + ".TtsService");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            IntentFilter speech = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
            speech.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service, speech);
        } catch (Exception e) {
            // Checked exceptions from the shadow become an assertion error, so a failed
            // registration fails the test at setup.
            throw new AssertionError(e);
        }
    }

    /** The speech engine check activity answers "pass" (1). */
    private static void answerSpeechCheck(MainActivity activity) {
        // Takes the next started-for-result intent, which must be the check-data request. Tests
        // where an earlier request was launched must take that one out first, or this would answer
        // the wrong request.
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("speech data check launched", check);
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.intent.getAction());
        shadowOf(activity).receiveResult(check.intent, 1, new Intent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * A fresh start shows counts of 4 and 8. The privacy words in the terms sentence carry exactly
     * one clickable span, and tapping it opens the same notice the touch-exploration button opens.
     */
    @Test
    public void freshStartShowsTermsAndPrivacyNoticeAndAgreeSavesTheTimestamp() {
        MainActivity activity = startSetupScreen();
        assertEquals(4, num(activity, R.id.start_count_card));
        assertEquals(8, num(activity, R.id.end_count_card));
        assertEquals("End count", ((TextView) activity.findViewById(R.id.end_count_card).findViewById(R.id.count_name_text)).getText().toString());

        TextView content = Screens.shownDialogWith(R.id.positive_btn).findViewById(R.id.content);
        Spanned sentence = (Spanned) content.getText();
        int privacyAt = sentence.toString().indexOf("Privacy Notice");
        ClickableSpan[] privacySpans = sentence.getSpans(privacyAt, privacyAt + 1, ClickableSpan.class);
        assertEquals(1, privacySpans.length);
        privacySpans[0].onClick(content);
        privacyNoticeListsSixLinks();

        // Taken before agreeing, so the saved timestamp, stored as a string of milliseconds, can
        // be checked to be no older than this moment.
        long before = System.currentTimeMillis();
        agreeToTerms();
        assertFalse(GlobVar.firstTimeEver);
        SharedPreferences prefs = app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("firstTimeEver", true));
        assertTrue(Long.parseLong(prefs.getString("agreeTermsTimestamp", "0")) >= before);
        assertNull("terms dialog closed", Screens.shownDialogWith(R.id.positive_btn));
    }

    /**
     * With touch exploration on, the terms dialog is found by its own Terms button, and the Terms
     * and Privacy buttons each open their notice.
     */
    @Test
    public void touchExplorationGivesTheTermsButtons() {
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);
        startSetupScreen();
        Dialog terms = Screens.shownDialogWith(R.id.terms_btn);
        assertNotNull(terms);
        terms.findViewById(R.id.terms_btn).performClick();
        assertNotNull(Screens.shownAlertTitled("Terms of Use"));
        terms.findViewById(R.id.privacy_btn).performClick();
        privacyNoticeListsSixLinks();
    }

    /**
     * Shared by both terms tests: the Privacy Notice's neutral button opens a Links list that must
     * hold exactly six entries.
     */
    private static void privacyNoticeListsSixLinks() {
        AlertDialog privacy = Screens.shownAlertTitled("Privacy Notice");
        privacy.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, Screens.shownAlertTitled("Links").getListView().getCount());
    }

    /**
     * Declining the terms leads to a Sorry alert whose neutral button finishes the activity and
     * leaves the main preference file with no keys at all.
     */
    @Test
    public void cancelTermsShowsSorryAndExitClearsPreferences() {
        MainActivity activity = startSetupScreen();
        Screens.shownDialogWith(R.id.negative_btn).findViewById(R.id.negative_btn).performClick();
        AlertDialog sorry = Screens.shownAlertTitled("Sorry");
        assertNotNull(sorry);
        sorry.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    /**
     * The values are written through ManageSPs before the second newProcess call, so the screen
     * must show 6, 11 and 9 as saved. firstTimeEver being false means the terms dialog must not
     * appear.
     */
    @Test
    public void secondStartShowsSavedCountsAndBest() {
        GlobVar.firstTimeEver = false;
        GlobVar.agreeTermsTimestamp = "1700000000000";
        GlobVar.startCount = 6;
        GlobVar.endCount = 11;
        GlobVar.personalBest = 9;
        new ManageSPs(app).writeSPs();
        Screens.newProcess();

        MainActivity activity = startSetupScreen();
        assertEquals(6, num(activity, R.id.start_count_card));
        assertEquals(11, num(activity, R.id.end_count_card));
        assertEquals("9", ((TextView) activity.findViewById(R.id.myPersonalCount)).getText().toString());
        assertNull("no terms dialog", Screens.shownDialogWith(R.id.positive_btn));
    }

    /**
     * With the Google engine registered and set as the default, a passing check shows the dialog
     * with the tts_now_working text, marks the engine installed and saves the voice guide as ON.
     */
    @Test
    public void googleAsTheDefaultEngineGivesHappyDays() {
        registerSpeechEngineCheck("com.google.android.tts");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "com.google.android.tts");
        MainActivity activity = startSetupScreen();
        shadowOf(activity).getNextStartedActivityForResult(); // the first-pass check, before the terms
        agreeToTerms();
        answerSpeechCheck(activity);

        Dialog happyDays = Screens.shownDialogWith(R.id.ok_btn);
        assertNotNull("happy days dialog", happyDays);
        assertEquals(app.getString(R.string.tts_now_working), ((TextView) happyDays.findViewById(R.id.content)).getText().toString());
        assertTrue(GlobVar.isTTSInstalled);
        assertEquals("ON", app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE)
                .getString("voiceGuideSwitchState", null));
    }

    /**
     * Another engine is the default at first, so the check shows the dialog offering the sound
     * settings and leaves isTTSInstalled false. After the default changes, OK starts a second
     * check, and its pass shows the now-working dialog as a fragment and records the install in
     * the backup file.
     */
    @Test
    public void speechEngineAvailableThenDefaultShowsNowWorking() {
        registerSpeechEngineCheck("com.example.tts");
        registerSpeechEngineCheck("com.google.android.tts");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "com.example.tts");
        MainActivity activity = startSetupScreen();
        shadowOf(activity).getNextStartedActivityForResult();
        agreeToTerms();
        answerSpeechCheck(activity);

        Dialog available = Screens.shownDialogWith(R.id.sound_settings_btn);
        assertNotNull("available dialog", available);
        assertFalse(GlobVar.isTTSInstalled);

        // The user makes Google the default engine in the system settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "com.google.android.tts");
        // This click is what launches the second check request answered below.
        available.findViewById(R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        answerSpeechCheck(activity);

        assertNotNull("now working dialog", activity.getSupportFragmentManager().findFragmentByTag("ttsNowWorkingDialog"));
        assertTrue(GlobVar.isTTSInstalled);
        assertTrue(app.getSharedPreferences("com_jalvolio_farinellibreathing_backup", Context.MODE_PRIVATE)
                .getBoolean("TTS installed: ", false));
    }

    /**
     * A later launch with the terms already agreed and the voice ON. No first-pass request is
     * taken out here, and a passing check must keep the voice ON and show no dialog with an OK
     * button.
     */
    @Test
    public void laterStartWithTheGoogleEngineKeepsTheVoiceAndMakesThePhaseWords() {
        GlobVar.firstTimeEver = false;
        GlobVar.agreeTermsTimestamp = "1700000000000";
        GlobVar.voiceGuideSwitchState = "ON";
        new ManageSPs(app).writeSPs();
        Screens.newProcess();
        GlobVar.isTTSInstalled = true; // the voice worked on an earlier launch in this process
        registerSpeechEngineCheck("com.google.android.tts");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "com.google.android.tts");
        MainActivity activity = startSetupScreen();
        // Frames are drawn until the check request appears, because it is not yet launched when
        // startSetupScreen returns.
        assertTrue(Screens.drawUntil(activity, () -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        answerSpeechCheck(activity);
        assertNull("no not-installed dialog", Screens.shownDialogWith(R.id.ok_btn));
        assertEquals("ON", GlobVar.voiceGuideSwitchState);

        // On the first pass the engine then speaks the phase words to files.
        shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The engine calls onInit only after the thread has kept it (run() has returned).
        assertTrue(Screens.drawUntil(activity, () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != activity.tts
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof CreateTTSPhraseWordsThread)));
        // The newest instance is the one made for writing the word files, not the activity's own
        // engine.
        TextToSpeech files = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(files).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The last text synthesized is Suspend, into ph06a.mp3 inside the private directory named
        // after the files directory.
        assertEquals("Suspend", shadowOf(files).getLastSynthesizeToFileText());
        assertEquals(new java.io.File(app.getDir(app.getFilesDir().getName(), Context.MODE_PRIVATE), "ph06a.mp3"),
                shadowOf(files).getLastSynthesizeToFile());

        // One word fails and the other five, the last outcome among them, succeed.
        shadowOf(files).getUtteranceProgressListener().onError("READY");
        // Every utterance id gets one outcome. A single onError is enough for the status to end as
        // ERROR even though the other five finish afterwards, and that failure also turns on
        // useDefaultPhaseWords.
        for (String word : new String[]{"AND", "Inhale", "Suspend", "Exhale", "Suspend"}) {
            shadowOf(files).getUtteranceProgressListener().onDone(word);
        }
        assertEquals("ERROR", GlobVar.ttsFileCreateStatus);
        assertTrue(GlobVar.useDefaultPhaseWords);
    }

    /**
     * Only a non-Google engine is registered and no default is set, so the check leads to the
     * not-installed dialog. Its OK turns the voice guide OFF both in GlobVar and in the preference
     * file.
     */
    @Test
    public void noGoogleEngineTurnsTheVoiceOff() {
        registerSpeechEngineCheck("com.example.tts");
        MainActivity activity = startSetupScreen();
        shadowOf(activity).getNextStartedActivityForResult();
        agreeToTerms();
        answerSpeechCheck(activity);

        Dialog notInstalled = Screens.shownDialogWith(R.id.ok_btn);
        assertNotNull("not installed dialog", notInstalled);
        notInstalled.findViewById(R.id.ok_btn).performClick();
        assertEquals("OFF", GlobVar.voiceGuideSwitchState);
        assertEquals("OFF", app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE)
                .getString("voiceGuideSwitchState", null));
    }

    /**
     * Without a purchase, start stays between 4 and end, and end stays between start and 15; a
     * move that would cross the other count carries it along. For example, start 8 plus one gives
     * start 9 and end 9, then end minus one gives end 8 and start 8. Reaching 15 shows the
     * remove-ads dialog.
     */
    @Test
    public void countButtonsKeepTheRulesInAFreeCopy() {
        MainActivity activity = startSetupScreen();
        agreeToTerms();
        click(activity, R.id.start_count_card, R.id.decrement);
        assertEquals("start never below 4", 4, num(activity, R.id.start_count_card));

        for (int i = 0; i < 4; i++) {
            click(activity, R.id.start_count_card, R.id.increment);
        }
        assertEquals(8, num(activity, R.id.start_count_card));
        click(activity, R.id.start_count_card, R.id.increment);
        assertEquals("start past end pushes end up", 9, num(activity, R.id.end_count_card));

        click(activity, R.id.end_count_card, R.id.decrement);
        assertEquals("end below start pulls start down", 8, num(activity, R.id.start_count_card));

        for (int i = 0; i < 10; i++) {
            click(activity, R.id.end_count_card, R.id.increment);
        }
        assertEquals("end never above 15", 15, num(activity, R.id.end_count_card));
        assertNotNull("remove-ads dialog at 15", Screens.shownDialogWith(R.id.upgrade_now_btn));
    }

    /**
     * Finds the dialog's number picker by searching its decor view.
     */
    private static NumberPicker pickerOf(Dialog dialog) {
        return findPicker((ViewGroup) dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first: returns the first NumberPicker in child order, going into each nested group
     * before the next sibling, or null if there is none.
     */
    private static NumberPicker findPicker(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker) {
                return (NumberPicker) child;
            }
            if (child instanceof ViewGroup) {
                NumberPicker picker = findPicker((ViewGroup) child);
                if (picker != null) {
                    return picker;
                }
            }
        }
        return null;
    }

    /**
     * Tapping the start number opens a picker whose top is 15, the unpaid maximum. Picking 12 sets
     * start to 12 and pushes end from 8 up to 12. Tapping the best opens another picker, and 7 is
     * both shown and saved as personalBest.
     */
    @Test
    public void pickersSetTheCountsAndTheBest() {
        MainActivity activity = startSetupScreen();
        agreeToTerms();

        activity.findViewById(R.id.start_count_card).findViewById(R.id.count_num).performClick();
        AlertDialog start = Screens.shownAlertTitled("Edit Start Count");
        NumberPicker picker = pickerOf(start);
        assertEquals(15, picker.getMaxValue());
        picker.setValue(12);
        start.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(12, num(activity, R.id.start_count_card));
        assertEquals("end follows a larger start", 12, num(activity, R.id.end_count_card));

        activity.findViewById(R.id.myPersonalCount).performClick();
        AlertDialog best = Screens.shownAlertTitled("Edit Personal Best");
        pickerOf(best).setValue(7);
        best.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("7", ((TextView) activity.findViewById(R.id.myPersonalCount)).getText().toString());
        assertEquals(7, app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getInt("personalBest", 0));
    }

    /**
     * One increment makes end 9. By the time Start has launched the exercise screen, 9 is saved as
     * endCount and firstTimeThrough is false.
     */
    @Test
    public void startSavesTheCountsAndOpensTheExercise() {
        MainActivity activity = startSetupScreen();
        agreeToTerms();
        click(activity, R.id.end_count_card, R.id.increment);
        activity.findViewById(R.id.start_button_bg).performClick();
        MotionLayout motion = activity.findViewById(R.id.activity_main_motion_layout);
        // Frames are drawn until an activity starts; at that moment the layout still reports the
        // start-to-end transition as its state.
        assertTrue(Screens.drawUntil(activity, () -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(R.id.start_to_end_transition, motion.getCurrentState());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivityExercise.class.getName(), next.getComponent().getClassName());
        assertEquals(9, app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getInt("endCount", 0));
        assertFalse(GlobVar.firstTimeThrough);
    }

    /**
     * The fake ad shows nothing and reports a failure as soon as its callback is set, so Start
     * must open the exercise screen along the failure path.
     */
    @Test
    public void anAdThatFailsToShowStillOpensTheExercise() {
        MainActivity activity = startSetupScreen();
        agreeToTerms();
        // Set in the static field after setup, so the Start click finds an ad ready.
        MainActivity.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad could not be shown.", "test"));
            }
        };
        activity.findViewById(R.id.start_button_bg).performClick();
        assertTrue(Screens.drawUntil(activity, () -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MainActivityExercise.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The first back press only shows a toast; a second one with no time passed finishes the
     * activity.
     */
    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = startSetupScreen();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The consent alert appears on a first pass, and once accepted it does not appear for a second
     * activity in the same process.
     */
    @Test
    public void consentFormShowsOnceOnAFirstPass() {
        MainActivity activity = startSetupScreen();
        assertTrue(Screens.drawUntil(activity, () -> Screens.shownAlertTitled("Ad consent") != null));
        Screens.shownAlertTitled("Ad consent").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        MainActivity again = startSetupScreen();
        // The condition is never true, so all frames are drawn and a late consent form would have
        // appeared before the null check.
        Screens.drawUntil(again, () -> false);
        assertNull(Screens.shownAlertTitled("Ad consent"));
    }
}
