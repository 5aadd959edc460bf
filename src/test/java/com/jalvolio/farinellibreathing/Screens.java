/*
 * Static helpers shared by the screen tests. newProcess resets the app's static state and is
 * called first, from each test's @Before; drawUntil pumps the main looper and draws the window
 * frame by frame until a condition holds; the dialog finders scan Robolectric's list of shown
 * dialogs and keep the last match; database reads firebase-database.json from the app's files
 * directory; draw and savePng render the window, and the dialogs belonging to that activity, into
 * a bitmap and a PNG file.
 */
package com.jalvolio.farinellibreathing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The renderer's part of a run: Robolectric draws nothing by itself, and MotionLayout advances a
 * transition only when it is drawn, on the real clock.
 */
final class Screens {

    private Screens() {
    }

    /**
     * Puts the process-wide state back as a new process has it: Robolectric keeps the app's
     * classes loaded from one test to the next.
     */
    static void newProcess() {
        // Back to the free limit, whatever an earlier test set.
        GlobVar.MAX_END_COUNT = GlobVar.DEFAULT_FREE_MAX_END_COUNT;
        GlobVar.timestampCounter = 0;
        GlobVar.dailyReminderSwitchState = null;
        GlobVar.extraSuspendSwitchState = null;
        GlobVar.agreeTermsTimestamp = null;
        GlobVar.metronomeSwitchState = null;
        GlobVar.voiceGuideSwitchState = null;
        GlobVar.backupTimestamp = null;
        GlobVar.currentTTSEngineName = null;
        GlobVar.fUid = null;
        GlobVar.zReportA = "";
        GlobVar.zReportE = "";
        GlobVar.errorLogReport = null;
        GlobVar.eventLogReport = null;
        GlobVar.systemLogReport = null;
        GlobVar.firebaseReport = null;
        GlobVar.ttsLanguage = null;
        GlobVar.ttsFileCreateStatus = "UNUSED";
        GlobVar.useDefaultPhaseWords = true;
        GlobVar.personalBest = 0;
        GlobVar.startCount = 0;
        GlobVar.endCount = 0;
        GlobVar.firstTimeEver = true;
        GlobVar.firstTimeThrough = true;
        GlobVar.testMode = false;
        GlobVar.includeSecondSuspend = false;
        GlobVar.purchasedFlag = false;
        GlobVar.isTutorialCompleted = false;
        GlobVar.isTTSInstalled = false;
        // A static interstitial ad left from an earlier test would otherwise still be there when
        // MainActivity next starts.
        MainActivity.mInterstitialAd = null;
        try {
            // Clears FirebaseDatabase's private static instance by reflection so the next
            // getInstance builds a new one; if the field is missing or cannot be set, the test
            // fails with an AssertionError instead of running on old state.
            Field database = FirebaseDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window in frames until the condition holds or about 5 s pass. */
    static boolean drawUntil(Activity activity, BooleanSupplier condition) {
        // 300 frames of 16 ms each give 4.8 s, the "about 5 s" limit.
        for (int frame = 0; frame < 300; frame++) {
            // A frame's worth of time, so that frame callbacks run even with the Choreographer paused.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // The condition is checked before drawing, so one that already holds returns at once
            // without a draw.
            if (condition.getAsBoolean()) {
                return true;
            }
            draw(activity);
            try {
                // The real sleep lets wall-clock time pass between draws; without it every frame
                // would land at the same moment and a transition would not move.
                Thread.sleep(16);
            } catch (InterruptedException e) {
                // Keeps the interrupt visible to the caller and ends the wait as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the final frame, so a condition met by the 300th draw still counts.
        return condition.getAsBoolean();
    }

    private static Activity activityOf(Context context) {
        // Peels off wrapper layers, such as the themed context a dialog gets, until an Activity or
        // a non-wrapper is left; gives null when no Activity is found.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The newest dialog on screen that holds the view, or null. */
    static Dialog shownDialogWith(int viewId) {
        // Later matches overwrite earlier ones, so the last showing dialog in the list is
        // returned; dismissed dialogs stay in the list and are skipped by isShowing.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The newest alert dialog on screen with this title, or null. */
    static AlertDialog shownAlertTitled(String title) {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && title.equals(String.valueOf(Shadows.shadowOf((AlertDialog) dialog).getTitle()))) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    /** The newest dialog on screen showing this text, or null. */
    static Dialog shownDialogSaying(String text) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Searches the whole decor view tree, so title, message and button text all count.
            if (dialog.isShowing() && says(dialog.getWindow().getDecorView(), text)) {
                found = dialog;
            }
        }
        return found;
    }

    private static boolean says(View view, String text) {
        // Only an exact match of the whole text counts; "Time" does not match "Time to breathe".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (says(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the database replacement holds (stubs/), or an empty object before any write. */
    static JSONObject database(Context context) throws IOException, JSONException {
        File file = new File(context.getFilesDir(), "firebase-database.json");
        // With no file yet, the empty object lets callers test for absent keys instead of handling
        // a missing file.
        return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which the window has before layout, so each
        // side is at least 1 pixel.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing the decor view runs each view's onDraw, which is what makes MotionLayout advance
        // during drawUntil.
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the activity's window with the dialogs shown over it, each centred as on a phone. */
    static File savePng(Activity activity, String name) throws IOException {
        Bitmap bitmap = draw(activity);
        Canvas canvas = new Canvas(bitmap);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context leads back to this activity are painted, so dialogs from
            // other activities in the same test stay out of the image.
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                View decor = dialog.getWindow().getDecorView();
                canvas.save();
                // Centres the dialog on the window: a 600-pixel-wide dialog over a 720-pixel-wide
                // window is shifted by (720 - 600) / 2 = 60; save and restore put the canvas back
                // at the origin before the next dialog.
                canvas.translate((bitmap.getWidth() - decor.getWidth()) / 2f, (bitmap.getHeight() - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
        }
        // The path is relative to the working directory; if no target folder exists there,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
