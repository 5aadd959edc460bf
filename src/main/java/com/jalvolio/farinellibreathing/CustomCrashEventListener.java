/*
 * Saves a snapshot of the shared static state in GlobVar to two private SharedPreferences files
 * when the CustomActivityOnCrash library launches its error activity. The onLaunchErrorActivity
 * callback builds one editor per file, copies integer, string and boolean fields under fixed keys,
 * and commits each file before releasing the static preferences reference. fUid goes to its own
 * file, and every other value goes to the first one. The restart and close callbacks only log.
 */
package com.jalvolio.farinellibreathing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public class CustomCrashEventListener implements CustomActivityOnCrash.EventListener {

    /**
     * Dots become underscores, so this gives "com_jalvolio_farinellibreathing_globvar".
     */
    private static final String GLOBVAR_PREF_FILE = BuildConfig.APPLICATION_ID.replace(".", "_") + "_globvar";
    private static SharedPreferences prefsGlobVar = null;

    /**
     * Built the same way as the file name above, with "_globvarsecure" as the suffix.
     */
    private static final String GLOBVAR_SECURE_PREF_FILE = BuildConfig.APPLICATION_ID.replace(".", "_") + "_globvarsecure";
    private static SharedPreferences prefsSecureGlobVar = null;

    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    SharedPreferences sharedPreferences;

    @Override
    public void onLaunchErrorActivity() {
        Log.i(TAG,"onLaunchErrorActivity()");

        // Save Global Variables
        prefsGlobVar = App.getAppContext().getApplicationContext().getSharedPreferences(GLOBVAR_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsGlobVar.edit();

        //Save Integer values
        editor.putInt("Maximum end count: ", GlobVar.MAX_END_COUNT);
        editor.putInt("Timestamp counter: ",GlobVar.timestampCounter);
        editor.putInt("Personal Best: ",GlobVar.personalBest);
        editor.putInt("Exercise start count: ",GlobVar.startCount);
        editor.putInt("Exercise end count: ",GlobVar.endCount);

        //Save String values
        editor.putString("Terms agreed timestamp: ",GlobVar.agreeTermsTimestamp);
        editor.putString("Backup timestamp: ",GlobVar.backupTimestamp);
        editor.putString("Metronome on: ",GlobVar.metronomeSwitchState);
        editor.putString("Guided Voice on: ",GlobVar.voiceGuideSwitchState);
        editor.putString("Daily reminder on: ",GlobVar.dailyReminderSwitchState);
        editor.putString("TTS engine name: ",GlobVar.currentTTSEngineName);
        editor.putString("TTS language: ",GlobVar.ttsLanguage);
        editor.putString("TTS local voice: ",GlobVar.ttsFileCreateStatus);

        //Save Boolean values
        editor.putBoolean("First use: ",GlobVar.firstTimeEver);
        editor.putBoolean("Paid Version: ",GlobVar.purchasedFlag);
        editor.putBoolean("TTS installed: ",GlobVar.isTTSInstalled);
        editor.putBoolean("Use default voice: ",GlobVar.useDefaultPhaseWords);
        editor.putBoolean("First activity: ",GlobVar.firstTimeThrough);

        // commit writes synchronously and returns only once the write finishes, unlike apply, so
        // the values reach storage while the crashed process is still running.
        editor.commit();

        prefsGlobVar = null;

        // Save Secure Global Variables
        prefsSecureGlobVar = App.getAppContext().getApplicationContext().getSharedPreferences(GLOBVAR_SECURE_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor secureEditor = prefsSecureGlobVar.edit();
        // fUid is the only value written to the second file.
        secureEditor.putString("fUid",GlobVar.fUid);
        secureEditor.commit();

        prefsSecureGlobVar = null;
    }

    @Override
    public void onRestartAppFromErrorActivity() {
        Log.i(TAG,"onRestartAppFromErrorActivity()");
    }

    @Override
    public void onCloseAppFromErrorActivity() {
        Log.i(TAG,"onCloseAppFromErrorActivity()");
    }
}
