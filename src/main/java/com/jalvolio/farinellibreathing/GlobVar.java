/*
 * Holds constants and mutable static fields that the app's classes share, such as the count,
 * timestamp, switch-state and flag values. CustomCrashEventListener writes many of them to
 * preferences, and GlowingProgressBar writes the progress bar bounds. DATE and TIME are formatted
 * once, when the class is initialised. APPLONG therefore carries that load time, not the time of
 * each log call.
 */
package com.jalvolio.farinellibreathing;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class GlobVar {

    public static final String APP = "FSTT"; // One unified name for all code tags

    public final static String DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()); // ISO 8601 standard date format
    public final static String TIME = new SimpleDateFormat("HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());  // 24-hour day format

    public static final String APPLONG = APP + " " + DATE + " " + TIME; // Unified Log Tag

//  Millisecond and second times
    public static final int
            CHANGE_NUMBER_POINT = 100,
            SPEED_REPEAT_POINT = 30,
            NO_OF_STANDARD_PHASES = 3,
            NO_OF_PHASE_WORDS = 6,
            NO_OF_INTRO_PHASE_WORDS = 2,
            COUNTDOWN_INTERVAL = 250,   //  .25 seconds
            EXTRA_PAUSE_AFTER_READY_AND_SECONDS = 0,
            WHOLE_SECOND_MS = 1000,
            HALF_SECOND_MS = 500,
            QUARTER_SECOND_MS = 250,
            FINISH_DISPLAY_SECONDS = 2,
            TIMER_DELAY_MS= 250,
            READY_AND_SECONDS= 4,
            CRASH_FILE_SIZE_LIMIT = 960000,

            DEFAULT_FREE_MAX_END_COUNT = 15,
            DEFAULT_PAID_MAX_END_COUNT = 60;

    /**
     * This is not final, unlike the defaults above, and it starts at the free limit of 15.
     */
    public static int MAX_END_COUNT = DEFAULT_FREE_MAX_END_COUNT;

    public static final float OVER_100_SPEED = 2.5f;

    /**
     * These two fields are static but not final, so any class can reassign them.
     */
    public static String
            FULLAPPNAME = "Farinelli Breathing",
            VERSION_NUMBER = BuildConfig.VERSION_NAME;

    public final static String
            APPNAME = "FSTT",
            PHASE_FILE_IDENTIFIER = "ph";
    /**
     * Uninitialised int fields here default to 0.
     */
    public static int timestampCounter;
    /**
     * All of these strings except zReportA and zReportE start as null.
     */
    public static String
            dailyReminderSwitchState,
            extraSuspendSwitchState,
            agreeTermsTimestamp,
            metronomeSwitchState,
            voiceGuideSwitchState,
            backupTimestamp,
            currentTTSEngineName,

            //Backup values to be stored securely
            fUid,
            //Log reports
            zReportA = "", zReportE = "",
            errorLogReport, eventLogReport, systemLogReport, firebaseReport,
            ttsLanguage;

    public static String ttsFileCreateStatus = "UNUSED";
    /**
     * This is a boxed Boolean that the crash listener unboxes in putBoolean, so it must not be set
     * to null.
     */
    public static Boolean useDefaultPhaseWords = true;

    public static float // progress bar coordinates, set when GlowingProgressBar is measured
            progressBarLeft = 0,
            progressBarTop = 0,
            progressBarRight = 0,
            progressBarBottom = 0;

    /**
     * These are persisted by the crash listener.
     */
    public static int // Start/Round/PB values
            personalBest,
            startCount,
            endCount;

    // Flags
    public static boolean
            firstTimeEver = true,
            firstTimeThrough = true,
            testMode = false,
            includeSecondSuspend = false,
            purchasedFlag = false,
            isTutorialCompleted = false,
            isTTSInstalled;
}
