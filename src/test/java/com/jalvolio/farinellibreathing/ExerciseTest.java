/*
 * Runs the breathing exercise on the Robolectric clock and checks its phase words, counts, saved
 * settings and dialogs. startExerciseScreen saves the GlobVar values to preferences, builds the
 * screen and clicks ready. After that, run samples the phase and count texts every 250 ms, and set
 * builds the matching expected list. With startCount 4 and endCount 5, a session is a lead-in, one
 * set at 4 s per phase, one set at 5 s, and a finish. Other tests cover pause, the sound toggles,
 * the exit transition, the offline banner, teardown and the drawn ring and circle.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The breathing exercise and its controls. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.newProcess();
        // The host's media: every sound loads and lasts 100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Frames come with the clock, as on a phone: an animation may not move the clock on itself.
        ShadowChoreographer.setPaused(true);
        GlobVar.firstTimeThrough = false;
        GlobVar.agreeTermsTimestamp = "1700000000000";
        GlobVar.startCount = 4;
        GlobVar.endCount = 5;
        // A best of 4 sits below the end count of 5, so a full session must raise it.
        GlobVar.personalBest = 4;
    }

    private MainActivityExercise startExercise() {
        return startExerciseScreen().get();
    }

    private ActivityController<MainActivityExercise> startExerciseScreen() {
        // Preferences are written before the screen is built, so GlobVar changes a test makes
        // before calling this take effect.
        new ManageSPs(app).writeSPs();
        ActivityController<MainActivityExercise> controller = Robolectric.buildActivity(MainActivityExercise.class).setup();
        // The exercise waits on the ready dialog, so the helper clicks ready_btn before handing
        // back the controller.
        Dialog ready = Screens.shownDialogWith(R.id.ready_btn);
        assertNotNull("get ready dialog", ready);
        ready.findViewById(R.id.ready_btn).performClick();
        return controller;
    }

    private static String text(MainActivityExercise exercise, int id) {
        return ((TextView) exercise.findViewById(id)).getText().toString();
    }

    /** Runs the exercise clock for the given time, noting each new phase word and each number. */
    private static List<String> run(MainActivityExercise exercise, long millis) {
        List<String> seen = new ArrayList<>();
        String phase = null;
        for (long t = 0; t < millis; t += 250) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            String now = text(exercise, R.id.breath_phase_text);
            String count = text(exercise, R.id.breath_count_num).trim();
            if (!now.equals(phase)) {
                seen.add(now);
                phase = now;
            }
            // A count is added only when it differs from the last entry. So a 1 sampled four times
            // appears once, while the first count after a new phase word is kept.
            if (!count.isEmpty() && !seen.get(seen.size() - 1).equals(count)) {
                seen.add(count);
            }
        }
        return seen;
    }

    /**
     * The first argument is the seconds per phase, and the rest are phase words: set("4",
     * "Inhale", "Suspend") gives Inhale, 1, 2, 3, 4, Suspend, 1, 2, 3, 4.
     */
    private static List<String> set(String... phases) {
        List<String> words = new ArrayList<>();
        int seconds = Integer.parseInt(phases[0]);
        for (int i = 1; i < phases.length; i++) {
            words.add(phases[i]);
            for (int n = 1; n <= seconds; n++) {
                words.add(String.valueOf(n));
            }
        }
        return words;
    }

    @Test
    public void countsSetsUpToTheEndCountAndBackDown() {
        // Marking the speech engine as installed lets the numbers be spoken, which the spoken-text
        // check below relies on.
        GlobVar.isTTSInstalled = true;
        MainActivityExercise exercise = startExercise();
        List<String> expected = new ArrayList<>(List.of("READY", "AND."));
        expected.addAll(set("4", "Inhale", "Suspend", "Exhale"));
        expected.addAll(set("5", "Inhale", "Suspend", "Exhale"));
        expected.add("FINISH");
        // The run is 4250 ms of lead-in, 12000 ms for three phases of 4 s, 15000 ms for three
        // phases of 5 s, and 2000 ms for the finish.
        assertEquals(expected, run(exercise, 4250 + 12000 + 15000 + 2000));

        assertEquals("a lower best is raised", 5, GlobVar.personalBest);
        // The raised best is also saved in the app's preferences under personalBest.
        assertEquals(5, app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getInt("personalBest", 0));
        List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        assertTrue("numbers called out: " + spoken, spoken.containsAll(List.of("1", "2", "3", "4", "5")));

        Dialog finish = Screens.shownDialogSaying("You reached a breath count of\n5 seconds. Great job!");
        assertNotNull(finish);
        // Continue starts the way back down, so the next run has only the set at 4 before FINISH.
        finish.findViewById(R.id.continue_btn).performClick();
        List<String> down = new ArrayList<>(List.of("READY", "AND."));
        down.addAll(set("4", "Inhale", "Suspend", "Exhale"));
        down.add("FINISH");
        assertEquals(down, run(exercise, 4250 + 12000 + 2000));

        Dialog last = Screens.shownDialogSaying("You reached a breath count of\n5 seconds. Great job!");
        assertNotNull(last);
        // At the end of the way down, the dialog offers only finish.
        assertEquals(View.GONE, last.findViewById(R.id.continue_btn).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.finish_btn).getVisibility());
    }

    @Test
    public void extraSuspendAddsASecondSuspendToEachSet() {
        GlobVar.extraSuspendSwitchState = "ON";
        MainActivityExercise exercise = startExercise();
        List<String> expected = new ArrayList<>(List.of("READY", "AND."));
        expected.addAll(set("4", "Inhale", "Suspend", "Exhale", "Suspend"));
        // With the extra suspend there are four phases of 4 s, taking 16000 ms after the lead-in.
        assertEquals(expected, run(exercise, 4250 + 16000));
    }

    @Test
    public void pauseStopsTheCountAndResumeStartsTheLeadInAgain() {
        MainActivityExercise exercise = startExercise();
        // Runs into the first Inhale so that a count is showing when pause is clicked.
        run(exercise, 4250 + 2000);
        assertTrue(exercise.findViewById(R.id.pause_button).isEnabled());
        exercise.findViewById(R.id.pause_button).performClick();
        String count = text(exercise, R.id.breath_count_num);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("the count stays where it was", count, text(exercise, R.id.breath_count_num));
        assertEquals("Inhale", text(exercise, R.id.breath_phase_text));
        MotionLayout motion = exercise.findViewById(R.id.activity_main_exercise_motion_layout);
        // drawUntil pushes frames until the motion layout settles in paused_state.
        assertTrue(Screens.drawUntil(exercise, () -> motion.getCurrentState() == R.id.paused_state));

        exercise.findViewById(R.id.resume_button).performClick();
        // Within 5250 ms the resumed run goes through READY again and reaches Inhale 1.
        assertEquals(List.of("READY", "AND.", "Inhale", "1"), run(exercise, 4250 + 1000));
    }

    @Test
    public void voiceAndMetronomeIconsToggleAndSave() {
        MainActivityExercise exercise = startExercise();
        View voice = exercise.findViewById(R.id.voice_icon);
        View metronome = exercise.findViewById(R.id.metronome_icon);
        assertTrue(voice.isActivated() && metronome.isActivated());
        voice.performClick();
        metronome.performClick();
        assertFalse(voice.isActivated() || metronome.isActivated());
        // The click saves the new OFF state to the app's preferences at once, without the screen
        // closing.
        assertEquals("OFF", app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getString("voiceGuideSwitchState", null));
        assertEquals("OFF", app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getString("metronomeSwitchState", null));
        voice.performClick();
        assertEquals("ON", GlobVar.voiceGuideSwitchState);
    }

    @Test
    public void finishRunsTheExitTransitionAndOpensTheSetupScreen() {
        // An end count of 4 makes the session a single set, so the finish dialog comes after 4250
        // + 12000 + 2000 = 18250 ms.
        GlobVar.endCount = 4;
        MainActivityExercise exercise = startExercise();
        run(exercise, 4250 + 12000 + 2000);
        Screens.shownDialogWith(R.id.finish_btn).findViewById(R.id.finish_btn).performClick();
        MotionLayout motion = exercise.findViewById(R.id.activity_main_exercise_motion_layout);
        // Frames are drawn until an activity start is seen, and by then the motion layout is in
        // end_to_exit_transition.
        assertTrue(Screens.drawUntil(exercise, () -> shadowOf(exercise).peekNextStartedActivity() != null));
        assertEquals(R.id.end_to_exit_transition, motion.getCurrentState());
        Intent setup = shadowOf(exercise).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), setup.getComponent().getClassName());
    }

    @Test
    public void offlineBannerPausesAndOpensRemoveAdsInAFreeCopy() {
        MainActivityExercise exercise = startExercise();
        View offline = exercise.findViewById(R.id.offline_ad_view);
        // The test waits until the offline view is fully opaque, so the click lands on a visible
        // view.
        assertTrue("shown when the banner fails to load", Screens.drawUntil(exercise, () -> offline.getAlpha() == 1f));
        run(exercise, 4250 + 1000);
        offline.performClick();
        assertNotNull(Screens.shownDialogWith(R.id.upgrade_now_btn));
        String count = text(exercise, R.id.breath_count_num);
        // Three seconds with no change in the count show the click also paused the exercise.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("paused", count, text(exercise, R.id.breath_count_num));
    }

    @Test
    public void closingTheScreenStopsItsTimersAndSpeechEngine() {
        ActivityController<MainActivityExercise> controller = startExerciseScreen();
        MainActivityExercise exercise = controller.get();
        run(exercise, 4250 + 2000);
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String count = text(exercise, R.id.breath_count_num);
        // Driving the controller through pause, stop and destroy ends the screen the way the
        // system would.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // An unchanged count three seconds later shows that no timer still updates the views.
        assertEquals("the timers stopped", count, text(exercise, R.id.breath_count_num));
        assertTrue(shadowOf(speech).isShutdown());
    }

    /** The widths of the blank margins left and right of what the view draws on its middle row. */
    private static int[] margins(View view) {
        // The view is drawn into an ARGB bitmap so transparency can be read pixel by pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int left = 0;
        int right = 0;
        // Counts fully transparent pixels from each edge along the middle row; if nothing is drawn
        // there, both counts reach the full width.
        while (left < bitmap.getWidth() && Color.alpha(bitmap.getPixel(left, bitmap.getHeight() / 2)) == 0) {
            left++;
        }
        while (right < bitmap.getWidth() && Color.alpha(bitmap.getPixel(bitmap.getWidth() - 1 - right, bitmap.getHeight() / 2)) == 0) {
            right++;
        }
        return new int[]{left, right};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringAndCircleDrawCentredInAWideSpaceAndTheCircleTakesANewOpacity() {
        // The screen is built without clicking the ready dialog, since only the drawing is
        // checked.
        MainActivityExercise exercise = Robolectric.buildActivity(MainActivityExercise.class).setup().get();
        for (int id : new int[]{R.id.custom_progressBar, R.id.expanding_breathing_circle}) {
            View view = exercise.findViewById(id);
            // Exact specs of 1000 by 600 force a space wider than tall, so the drawing cannot fill
            // the width.
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            int[] margins = margins(view);
            assertTrue("something drawn", margins[0] < view.getWidth() / 2);
            // The left and right margins may differ by at most 2 px.
            assertEquals("centred: " + margins[0] + " | " + margins[1], margins[0], margins[1], 2);
        }

        ExpandingBreathingCircle circle = exercise.findViewById(R.id.expanding_breathing_circle);
        circle.setOpacity(0);
        // At opacity 0 the whole middle row is transparent, so the left margin equals the view
        // width.
        assertEquals("fully transparent", circle.getWidth(), margins(circle)[0]);
    }
}
