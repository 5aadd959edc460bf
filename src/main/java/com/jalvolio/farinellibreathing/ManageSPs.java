/*
 * Loads, saves, backs up and erases the app's settings, which live in Android SharedPreferences
 * files and are copied to and from static fields of GlobVar. readSPs and writeSPs each open every
 * preference file, clamp the count settings with enforceRules, recompute the allowed maximum end
 * count with updateMaxCount, and write labelled backup copies plus device details before dropping
 * the file handles. copyGlobVarSPs saves a snapshot of GlobVar into two separate files.
 * buildReports reads that snapshot back, together with the backup and device files and the logcat
 * output, to build system, event and error report strings in GlobVar, and then cuts them down
 * toward a size limit. The handle fields are only set while one of these calls runs, so the
 * private helpers that use them must run between openSPfiles and closeSPfiles.
 */
package com.jalvolio.farinellibreathing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ManageSPs {

    private final static String TAG = GlobVar.APP + " - " + ManageSPs.class.getSimpleName();
	// set min/max and increments etc.
    public  static final String defValueString = "Error";
    public static final int defValueInt = -1;

    /**
     * Used by enforceRules as the lowest allowed startCount and personalBest, and by readSPs as
     * their default when nothing is stored.
     */
    private static final int MINIMUM_COUNT        =    4;  // User is allowed this minimum value for starting count range.
    /**
     * Upper clamp for endCount in enforceRules; nothing else here uses it.
     */
    private static final int MAXIMUM_COUNT        =  999;  // User allowed this maximum value for ending count range.
    /**
     * Default endCount that readSPs uses when the main file has no value.
     */
    private static final int END_COUNT            =    8;
  
	//  ****************************  Shared Preference file names ***********************************
	
	private static final String PREF_FILE  = BuildConfig.APPLICATION_ID.replace(".", "_");
	/**
	 * Each file name is the application id with dots turned into underscores, plus a suffix. The
	 * suffix keeps each of the seven files separate within the app's private storage.
	 */
	private static final String PREF_FILE_BACK_UP  = BuildConfig.APPLICATION_ID.replace(".", "_") + "_backup";
	private static final String SECURE_PREF_FILE = BuildConfig.APPLICATION_ID.replace(".", "_") + "_secure";
	private static final String SECURE_PREF_FILE_BACK_UP = BuildConfig.APPLICATION_ID.replace(".", "_") + "_secure_backup";
	/**
	 * Written only by backupSPs with Build and locale values, and read only by buildReports for
	 * the device section.
	 */
	private static final String DEVICE_PREF_FILE = BuildConfig.APPLICATION_ID.replace(".", "_") + "_device";    // device data ONLY
	//============================================================================
    private static final String GLOBVAR_PREF_FILE  = BuildConfig.APPLICATION_ID.replace(".", "_") + "_globvar";
	/**
	 * Written only by copyGlobVarSPs and cleared by deleteSPs; buildReports reads both files back
	 * by their exact key labels.
	 */
	private static final String GLOBVAR_SECURE_PREF_FILE  = BuildConfig.APPLICATION_ID.replace(".", "_") + "_globvarsecure";

	//  ***********************************************************************
	
	private SharedPreferences prefs = null;
	/**
	 * All handles are null outside an openSPfiles/closeSPfiles window. enforceRules and backupSPs
	 * use them directly, so calling either one outside that window would throw a
	 * NullPointerException.
	 */
	private SharedPreferences prefsBackup = null;
	private SharedPreferences prefsSecure = null;
	private SharedPreferences prefsSecureBackup = null;
	private SharedPreferences prefsDevice = null;    // device data ONLY

	private SharedPreferences prefsGlobVar = null;
	private SharedPreferences prefsSecureGlobVar = null;
	
	/**
	 * Used to look up every preference file and, for test dumps, the app's internal files
	 * directory.
	 */
	private final Context context;

    //==============================================================
    private StringBuilder dataBuffer;
	/**
	 * Spacing pieces that are joined into the report header and footer lines in buildReports.
	 */
	private final String LF1 = "\n";
	private final String LF2 = "\n\n";
    private final String SP1 = " ";
    private final String SP2 = "  ";
    private final String SP5 = "   ";
	/**
	 * Holds the last dump file created by writeDumpToStorage.
	 */
	File file = null;
	/**
	 * Text that writeDumpToStorage writes; buildReports sets it just before each call.
	 */
	String testText;

	/**
	 * Only stores the context; no file is opened until a public method runs.
	 */
	public ManageSPs (Context mycontext) {
		this.context = mycontext;
	}

	/**
	 * getSharedPreferences returns the process-wide instance for each name, so reopening costs
	 * little and every call sees the same in-memory values. MODE_PRIVATE limits the files to this
	 * app.
	 */
	private void openSPfiles() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
		prefsBackup = context.getSharedPreferences(PREF_FILE_BACK_UP, Context.MODE_PRIVATE);
        prefsSecure = context.getSharedPreferences(SECURE_PREF_FILE, Context.MODE_PRIVATE);
        prefsSecureBackup = context.getSharedPreferences(SECURE_PREF_FILE_BACK_UP, Context.MODE_PRIVATE);
        prefsGlobVar = context.getSharedPreferences(GLOBVAR_PREF_FILE, Context.MODE_PRIVATE);
        prefsSecureGlobVar = context.getSharedPreferences(GLOBVAR_SECURE_PREF_FILE, Context.MODE_PRIVATE);
        prefsDevice = context.getSharedPreferences(DEVICE_PREF_FILE, Context.MODE_PRIVATE);
	}
    
	/**
	 * Only drops the references. Writes already queued with apply still finish in the background,
	 * and the files themselves are untouched.
	 */
	private void closeSPfiles() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		prefs = null;
		prefsBackup = null;
        prefsSecure = null;
        prefsSecureBackup = null;
        prefsDevice = null;
        prefsGlobVar = null;
        prefsSecureGlobVar = null;
	}

	/**
	* Read the shared preferences items for the application
	*/
   public void readSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		
       // Must come first: every read below and the helpers enforceRules and backupSPs rely on the
       // handles it sets.
       openSPfiles();   // open the global files
        
       // The default of true means a fresh install, with no stored key, is treated as the first
       // run.
       GlobVar.firstTimeEver = prefs.getBoolean("firstTimeEver", true);  // default value for first run.
        
       // A missing timestamp yields the sentinel, which enforceRules then replaces with the
       // current epoch milliseconds.
       GlobVar.agreeTermsTimestamp = prefs.getString("agreeTermsTimestamp", ManageSPs.defValueString);
       GlobVar.timestampCounter = prefs.getInt("timestampCounter", ManageSPs.defValueInt);
       // With no stored value, personalBest and startCount both start at MINIMUM_COUNT, which is
       // 4.
       GlobVar.personalBest = prefs.getInt("personalBest", MINIMUM_COUNT); // default PB minimum value.
       GlobVar.startCount = prefs.getInt("startCount", MINIMUM_COUNT); // default min value.
       GlobVar.endCount = prefs.getInt("endCount", END_COUNT);
       GlobVar.extraSuspendSwitchState = prefs.getString("extraSuspendSwitchState", "OFF");
       // True only when the stored text is exactly "ON"; any other value, such as "on" or the
       // "OFF" default, gives false.
       GlobVar.includeSecondSuspend = GlobVar.extraSuspendSwitchState.equals("ON");   // read by the exercise
       GlobVar.metronomeSwitchState = prefs.getString("metronomeSwitchState", "ON");
       GlobVar.voiceGuideSwitchState = prefs.getString("voiceGuideSwitchState", "ON");
       GlobVar.dailyReminderSwitchState = prefs.getString("dailyReminderSwitchState", "OFF");
       GlobVar.isTutorialCompleted = prefs.getBoolean("isTutorialCompleted", false);

	   // Runs after the counts are loaded so it can clamp them. When firstTimeThrough is set it
	   // also increments timestampCounter and commits it to the main file. The clamped counts stay
	   // only in GlobVar until writeSPs saves them.
	   enforceRules();   // Check key values to ensure that they are within limits.
       
       //  get the secure shared preferences
	   GlobVar.purchasedFlag = prefsSecure.getBoolean("purchasedFlag", false);   // default is not purchased.
	   // A missing fUid becomes the "Error" sentinel string.
	   GlobVar.fUid = prefsSecure.getString("fUid", ManageSPs.defValueString);
       
       // Must follow the read of purchasedFlag and the clamping of personalBest, because the
       // maximum is derived from both.
       updateMaxCount();    // update the allowable endcount
       
       // Runs after updateMaxCount so the backup records the freshly computed MAX_END_COUNT.
       backupSPs();       // create a backup of the SP's
       
       closeSPfiles();   // close the global files
	}
  /**
 * Write the shared preferences items for the application
 */
   public void writeSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
       
	   openSPfiles();   // open the global files

       // Clamps the values before they are written, so stored counts always respect the limits.
       // When firstTimeThrough is set, this call adds one to timestampCounter again; a readSPs
       // followed by a writeSPs therefore raises it by two.
       enforceRules();
       
       SharedPreferences.Editor prefsEditor = prefs.edit();

       prefsEditor.putBoolean("firstTimeEver", GlobVar.firstTimeEver);
       prefsEditor.putInt("timestampCounter", GlobVar. timestampCounter);
       prefsEditor.putInt("personalBest", GlobVar.personalBest);
       prefsEditor.putInt("startCount", GlobVar.startCount);
       prefsEditor.putInt("endCount", GlobVar.endCount);
       prefsEditor.putString("extraSuspendSwitchState", GlobVar.extraSuspendSwitchState);
       prefsEditor.putString("metronomeSwitchState", GlobVar.metronomeSwitchState);
       prefsEditor.putString("voiceGuideSwitchState", GlobVar.voiceGuideSwitchState);
       prefsEditor.putString("dailyReminderSwitchState", GlobVar.dailyReminderSwitchState);
       prefsEditor.putString("agreeTermsTimestamp", GlobVar.agreeTermsTimestamp);
       prefsEditor.putBoolean("isTutorialCompleted", GlobVar.isTutorialCompleted);
        
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after sees the new values.
        prefsEditor.apply();  // do the actual save

        // Save the secure shared preferences
       SharedPreferences.Editor prefsEditorSecure = prefsSecure.edit();
    	
       prefsEditorSecure.putBoolean("purchasedFlag", GlobVar.purchasedFlag);
       prefsEditorSecure.putString("fUid", GlobVar.fUid);
        
       prefsEditorSecure.apply();  // do the actual save

       // Recomputed from the values just saved, so MAX_END_COUNT follows any change in
       // purchasedFlag or personalBest.
       updateMaxCount();    // update the allowable endcount

       backupSPs();       // create a backup of the SP's

       closeSPfiles();   // close the global files
    }

  /**
	 * create a backup of the Shared Preferences files
	 */
	private void backupSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		SharedPreferences.Editor prefsEditor;
		// Stored as an epoch-millisecond string; buildReports later passes it to Long.parseLong
		// and formats it as the "Saved:" time.
		GlobVar.backupTimestamp = String.valueOf(new Date().getTime());

		// Keys here are display labels, not lookup keys. buildReports prints each key as the field
		// name, sorted alphabetically, so changing a label only changes the report's wording and
		// order.
		prefsEditor = prefsBackup.edit();
		prefsEditor.putInt("(SP) Timestamp counter: ", GlobVar.timestampCounter);
		prefsEditor.putInt("(SP) Personal Best: ", GlobVar.personalBest);
		prefsEditor.putInt("(SP) Exercise start count: ", GlobVar.startCount);
		prefsEditor.putInt("(SP) Exercise end count: ", GlobVar.endCount);
        // Relies on updateMaxCount having run earlier in the same call.
        prefsEditor.putInt("Maximum end count: ", GlobVar.MAX_END_COUNT);
        prefsEditor.putString("(SP) Extra Suspend on: ", GlobVar.extraSuspendSwitchState);
		prefsEditor.putString("(SP) Metronome on: ", GlobVar.metronomeSwitchState);
		prefsEditor.putString("(SP) Guided Voice on: ", GlobVar.voiceGuideSwitchState);
		prefsEditor.putString("(SP) Daily reminder on: ", GlobVar.dailyReminderSwitchState);
        prefsEditor.putString("Backup Timestamp: ", GlobVar.backupTimestamp);
        prefsEditor.putString("(SP) Terms agreed timestamp: ", GlobVar.agreeTermsTimestamp);

        // TTS info
        prefsEditor.putString("TTS engine name: ", GlobVar.currentTTSEngineName);
        prefsEditor.putString("TTS language: ", GlobVar.ttsLanguage);
        prefsEditor.putString("TTS local voice: ", GlobVar.ttsFileCreateStatus);
        prefsEditor.putBoolean("(SP) First use: ", GlobVar.firstTimeEver);
        prefsEditor.putBoolean("TTS installed: ", GlobVar.isTTSInstalled);
        prefsEditor.putBoolean("Use default voice: ", GlobVar.useDefaultPhaseWords);
        prefsEditor.putBoolean("First activity: ", GlobVar.firstTimeThrough);
        prefsEditor.putBoolean("(SSP) Paid Version: ", GlobVar.purchasedFlag);
        prefsEditor.putBoolean("isTutorialCompleted: ", GlobVar.isTutorialCompleted);

        prefsEditor.apply();

                        // Backup the secure shared preferences
                        prefsEditor = prefsSecureBackup.edit();
                        // Goes to the secure backup file under a label key, separate from the
                        // "fUid" key of the secure file.
                        prefsEditor.putString("(SSP) fUid", GlobVar.fUid);

                        prefsEditor.apply();

                        // Backup the device info
                        prefsEditor = prefsDevice.edit();
                        // Device details are rewritten on every backup. The SDK level is converted
                        // to a string, so every device value appears as a String in the report.
                        prefsEditor.putString("Brand:", Build.BRAND);
                        prefsEditor.putString("Model:", Build.MODEL);
                        prefsEditor.putString("Android version:", String.valueOf(Build.VERSION.SDK_INT));
                        prefsEditor.putString("Android release:", Build.VERSION.RELEASE);
                        prefsEditor.putString("Locale:", String.valueOf(Locale.getDefault()));
                        prefsEditor.putString("Build type:", Build.TYPE);

                        prefsEditor.apply();

        }     // end backup
	
	/**
	 * write the secure shared preferences items for the application
	 */
	public void writeSecureSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		
		// Touches only the secure file and two backup entries. It does not call enforceRules and
		// leaves the main file alone.
		openSPfiles();   // open the global files

        SharedPreferences.Editor prefsEditorSecure = prefsSecure.edit();

        prefsEditorSecure.putBoolean("purchasedFlag", GlobVar.purchasedFlag);
        prefsEditorSecure.putString("fUid", GlobVar.fUid);

        // commit writes synchronously, so the purchase state is on disk before the maximum is
        // recomputed below.
        prefsEditorSecure.commit();

        // Purchase state drives the maximum, so it is recalculated right after purchasedFlag is
        // saved.
        updateMaxCount();    // update the allowable endcount

        // Refreshes only the two backup entries that depend on the purchase; the other backup
        // entries keep what the last backupSPs wrote.
        SharedPreferences.Editor prefsEditor = prefsBackup.edit();
        prefsEditor.putInt("Maximum end count: ", GlobVar.MAX_END_COUNT);
        prefsEditor.putBoolean("(SSP) Paid Version: ", GlobVar.purchasedFlag);
        prefsEditor.apply();

        prefsEditorSecure = prefsSecureBackup.edit();
        prefsEditorSecure.putString("(SSP) fUid", GlobVar.fUid);
        prefsEditorSecure.apply();

        closeSPfiles();   // close the global files
	}
	
	// ***## ==========================================

	/* Update Max End count value dependant of Paid or unpaid version.
	* Paid: 60, raised in steps of 10 once the PB comes within 20 of it.
	* Unpaid: 15.
	 */
    private void updateMaxCount() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Paid path: start from the paid default D. Once personalBest exceeds D - 20, round
        // personalBest up to a multiple of ten with integer division and add ten. If D were 60:
        // personalBest 47 gives ((47+9)/10)*10+10 = 60, 50 gives 60, and 51 gives 70.
        if (GlobVar.purchasedFlag) {
            GlobVar.MAX_END_COUNT = GlobVar.DEFAULT_PAID_MAX_END_COUNT;
            if (GlobVar.personalBest > (GlobVar.MAX_END_COUNT - 20)) {    // reach within 20 of max
                GlobVar.MAX_END_COUNT = ((GlobVar.personalBest + 9) / 10) * 10 + 10;
            }
        } else {      // unpaid version
            // Unpaid path: always the free default, whatever the personal best is.
            GlobVar.MAX_END_COUNT = GlobVar.DEFAULT_FREE_MAX_END_COUNT;   // max allowable is 15
        }
    }
	// ***## ==========================================
	
	/*
	 * Checks key values to ensure they are within limits.
	 */
    private void enforceRules() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		// Check key definitions
        if (GlobVar.agreeTermsTimestamp.contains(defValueString)) {
        	GlobVar.agreeTermsTimestamp = String.valueOf(new Date().getTime());
        }

      //  On the first activity, increment and save the timestamp counter
        if (GlobVar.firstTimeThrough) {
           // Runs only when firstTimeThrough is true. The counter wraps from 1000000 back to 1.
           // Starting from the -1 default, the first increment gives 0.
           GlobVar.timestampCounter += 1;   // INCREMENT the unique qualifying timestamp counter
           if (GlobVar.timestampCounter > 999999) {
               GlobVar.timestampCounter = 1;   // start counter again
           }
           SharedPreferences.Editor prefsEditor = prefs.edit();
           prefsEditor.putInt("timestampCounter", GlobVar.timestampCounter);
           // commit writes the counter to the main file at once, so this method needs prefs to be
           // open.
           prefsEditor.commit();
        }

       // The checks run in order and later ones win. With startCount 2 and endCount 3, start is
       // first raised to 4 and then lowered to 3. endCount has no lower bound here.
       if (GlobVar.startCount < MINIMUM_COUNT) {
          Log.e(TAG, "Start count reset from: " + GlobVar.startCount + " to: " + MINIMUM_COUNT);
    	  GlobVar.startCount = MINIMUM_COUNT;
       }

       if (GlobVar.endCount > MAXIMUM_COUNT) {
          Log.e(TAG, "End count reset from: " + GlobVar.endCount + " to: " + MAXIMUM_COUNT);
    	  GlobVar.endCount = MAXIMUM_COUNT;
       }
      
       if (GlobVar.startCount > GlobVar.endCount) {
          Log.e(TAG, "Start count reset from: " + GlobVar.startCount + " to: " + GlobVar.endCount);
    	  GlobVar.startCount = GlobVar.endCount;
       }
       
       // personalBest gets the same two-step treatment: raise it to 4, then cap it at endCount.
       // With endCount 8 and personalBest 12, it ends at 8.
       if (GlobVar.personalBest < MINIMUM_COUNT) {
          Log.e(TAG, "PB reset from: " + GlobVar.personalBest + " to: " + MINIMUM_COUNT);
          GlobVar.personalBest = MINIMUM_COUNT;
       }
       
       if (GlobVar.personalBest > GlobVar.endCount) {
          Log.e(TAG, "PB reset from: " + GlobVar.personalBest + " to: " + GlobVar.endCount);
    	  GlobVar.personalBest = GlobVar.endCount;
       }
    }
	// ***## ==========================================

	// ***## ==========================================
	/*
	 * Copy relevant Global variables to SP files.
	 */    
    public void copyGlobVarSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
    	// Save the standard shared preferences
   		prefsGlobVar = context.getSharedPreferences(GLOBVAR_PREF_FILE, Context.MODE_PRIVATE);
        // Gets its own handle instead of calling openSPfiles, so it can run on its own.
        // buildReports reads back "Terms agreed timestamp: ", "Timestamp counter: " and "Backup
        // timestamp: " by these exact labels, trailing space included, so renaming one makes those
        // reads fall back to their defaults.
        SharedPreferences.Editor prefsEditorGlobVar = prefsGlobVar.edit();

        prefsEditorGlobVar.putInt("Maximum end count: ", GlobVar.MAX_END_COUNT); 
        prefsEditorGlobVar.putInt("Timestamp counter: ", GlobVar.timestampCounter);
        prefsEditorGlobVar.putInt("Personal Best: ", GlobVar.personalBest);
        prefsEditorGlobVar.putInt("Exercise start count: ", GlobVar.startCount);
        prefsEditorGlobVar.putInt("Exercise end count: ", GlobVar.endCount);
        prefsEditorGlobVar.putString("Terms agreed timestamp: ", GlobVar.agreeTermsTimestamp);
        prefsEditorGlobVar.putString("Backup timestamp: ", GlobVar.backupTimestamp);
        prefsEditorGlobVar.putString("Extra Suspend on: ", GlobVar.extraSuspendSwitchState);
        prefsEditorGlobVar.putString("Metronome on: ", GlobVar.metronomeSwitchState);
        prefsEditorGlobVar.putString("Guided Voice on: ", GlobVar.voiceGuideSwitchState);
        prefsEditorGlobVar.putString("Daily reminder on: ", GlobVar.dailyReminderSwitchState);
        prefsEditorGlobVar.putString("TTS engine name: ", GlobVar.currentTTSEngineName);
        prefsEditorGlobVar.putString("TTS language: ", GlobVar.ttsLanguage);
        prefsEditorGlobVar.putString("TTS local voice: ", GlobVar.ttsFileCreateStatus);
        prefsEditorGlobVar.putBoolean("First use: ", GlobVar.firstTimeEver);
        prefsEditorGlobVar.putBoolean("Paid Version: ", GlobVar.purchasedFlag);
        prefsEditorGlobVar.putBoolean("TTS installed: ", GlobVar.isTTSInstalled);
        prefsEditorGlobVar.putBoolean("Use default voice: ", GlobVar.useDefaultPhaseWords);
        prefsEditorGlobVar.putBoolean("First activity: ", GlobVar.firstTimeThrough);
        prefsEditorGlobVar.putBoolean("isTutorialCompleted: ", GlobVar.isTutorialCompleted);

        // commit writes synchronously, so the snapshot is on disk when this method returns.
        prefsEditorGlobVar.commit();   // save the file
        prefsGlobVar = null;   // Release this file
        
        // Save the secure shared preferences
   		prefsSecureGlobVar = context.getSharedPreferences(GLOBVAR_SECURE_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditorSecureGlobVar = prefsSecureGlobVar.edit();
    	
        // Stored under the plain key "fUid", which buildReports reads from this file when an error
        // log is present.
        prefsEditorSecureGlobVar.putString("fUid", GlobVar.fUid); 
        
        prefsEditorSecureGlobVar.commit();   // Use commit instead of apply to ensure save is performed.
        
        prefsSecureGlobVar = null;   // Release this file
    }
	// ***## ==========================================

    // **************   EXCEPTION HANDLING  **************************************

       /*
        * Builds the system, event and error log reports from the backup SP files and logcat.
    	*/
    public void buildReports(){
         Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
       
        // Opens every file, including both GlobVar snapshot files, which only copyGlobVarSPs
        // fills.
        openSPfiles();

        // If a map is null, the error is logged here and its section below prints a "No entries"
        // line instead of rows.
        Map<String, ?>  keysGlobVar = prefsGlobVar.getAll();
        if (keysGlobVar == null) {
           Log.e(TAG, "Error retrieving backup GlobVar standard variables from: " + GLOBVAR_PREF_FILE);
        }
        
        Map<String, ?>  keysGlobVarSecure = prefsSecureGlobVar.getAll();
        if (keysGlobVarSecure == null) {
           Log.e(TAG, "Error retrieving backup GlobVar secure variables from: " + GLOBVAR_SECURE_PREF_FILE);
        }
        
        Map<String, ?>  keysBackup = prefsBackup.getAll();   // read backup shared preferences
        if (keysBackup == null) {
           Log.e(TAG, "Error retrieving backup SP standard variables from: " + PREF_FILE_BACK_UP);
        }
        // read device shared preferences
        Map<String, ?>  keysDevice = prefsDevice.getAll();   
        if (keysDevice == null) {
           Log.e(TAG, "Error retrieving device data from: " + DEVICE_PREF_FILE);
        }

        // Cleared for this run; the trimming step below may add a resize note.
        GlobVar.firebaseReport = "";   // clear event report
       // When an error log is waiting, these GlobVar values are replaced with the snapshot copies.
       // A missing key gives the listed default. The default backup timestamp is all digits, so
       // the parse further down still works.
       if (!GlobVar.errorLogReport.isEmpty()) {
          // collect the compulsory backup values
           GlobVar.agreeTermsTimestamp = prefsGlobVar.getString("Terms agreed timestamp: ", "101010101010");
           GlobVar.timestampCounter = prefsGlobVar.getInt("Timestamp counter: ", 101010);        // get this from globalvars
           GlobVar.backupTimestamp = prefsGlobVar.getString("Backup timestamp: ", "1620000000000");
           GlobVar.fUid = prefsSecureGlobVar.getString("fUid", "000");   // re-read this security value
       }

        // build SYSTEM log report ===========================================
        
        dataBuffer = new StringBuilder(" " + LF1);

        // %-20s only pads to at least 20 characters; longer header text passes through unchanged.
        dataBuffer.append(String.format(Locale.US, "%-20s", "START ****" + SP2 +"System log for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append(LF1);
        dataBuffer.append(String.format(Locale.US, "%-20s", "            Created:" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z", Locale.US).format(Calendar.getInstance().getTime()))).append(LF2);            
        dataBuffer.append(String.format(Locale.US, "%-20s", "START **** Dump of Global variables - at crash values **** START  ")).append(LF1);
		// Rows use fixed columns of 25, 12 and 10 characters for name, type and value; longer
		// entries push the columns to the right.
		dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", "Field name", SP2 + "Type", "Value")).append(LF1);
		dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", "==========", "=========", "=====")).append(LF1);
		
		if (keysGlobVar != null) {
		    // Copying the keys into a TreeSet prints them in alphabetical order, whatever order
		    // the map gives.
		    Set<String> tsetKeysGlobVar = new TreeSet<>(keysGlobVar.keySet());
           for (String key : tsetKeysGlobVar) {
  	               // The type column shows the stored class, such as Integer, String or Boolean,
  	               // because getAll returns boxed values.
  	               dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", key, "<" + keysGlobVar.get(key).getClass().getSimpleName() + ">", keysGlobVar.get(key).toString())).append(LF1);
               }
        } else {   // no standard entries to read
           dataBuffer.append(String.format(Locale.US, "%-25s", "**** No entries in Global variable storage at crash file ****" + LF1));
        }
        dataBuffer.append(String.format(Locale.US, "%-20s", "END   **** Dump of Global variables - at crash values **** END")).append("\n\n");

    // ======================
        dataBuffer.append(String.format(Locale.US, "%-20s", "START ******* Device Information ****** START  ")).append(LF1);

        dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", "Field name", SP2 + "Type", "Value")).append(LF1);
        dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", "==========", "=========", "=====")).append(LF1);

        if (keysDevice != null) {
            Set<String> tsetKeysDevice = new TreeSet<>(keysDevice.keySet());
            for (String key : tsetKeysDevice) {
                dataBuffer.append(String.format(Locale.US, "%-25s %-12s %-10s", key, "<" + keysDevice.get(key).getClass().getSimpleName() + ">", keysDevice.get(key).toString())).append(LF1);
            }
        } else {   // no entries to read
            dataBuffer.append(String.format(Locale.US, "%-25s", "**** No entries for Device Information ****" + LF1));
        }
        dataBuffer.append(String.format(Locale.US, "%-20s", "END ******* Device Information ****** END  ")).append(LF2);
    // ======================


        dataBuffer.append(String.format(Locale.US, "%-20s", "START **** Dump of saved entries at last Shared Preference file update **** START  ")).append(LF1);        
        // backupTimestamp must hold digits here. It comes from backupSPs, or from the snapshot
        // when an error log exists; otherwise Long.parseLong throws. Only the time and zone are
        // shown, with no date.
        dataBuffer.append(String.format(Locale.US, "%-20s", "           Saved:" + new SimpleDateFormat("HH:mm:ss Z").format(Long.parseLong(GlobVar.backupTimestamp)))).append(LF1);

		// The backup section uses a 30-character name column because its label keys are longer.
		dataBuffer.append(String.format(Locale.US, "%-30s %-12s %-10s", "Field name", SP2 + "Type", "Value")).append(LF1);
		dataBuffer.append(String.format(Locale.US, "%-30s %-12s %-10s", "==========", "=========", "=====")).append(LF1);
		
 		if (keysBackup != null) {
		    Set<String> tsetKeysBackup = new TreeSet<>(keysBackup.keySet());
           for (String key : tsetKeysBackup) {
  	              dataBuffer.append(String.format(Locale.US, "%-30s %-12s %-10s", key, "<" + keysBackup.get(key).getClass().getSimpleName() + ">", keysBackup.get(key).toString())).append(LF1);
               }
        } else {   // no standard entries to read
           dataBuffer.append(String.format(Locale.US, "%-30s", "**** No entries in Shared Preference file storage ****" + LF1));
        }
        
        dataBuffer.append(String.format(Locale.US, "%-20s", "END   **** Dump of saved entries at last Shared Preference file update ****   END")).append(LF2); 
        dataBuffer.append(String.format(Locale.US, "%-20s", "END   ****" + SP2 + "System log for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append(LF2);

        // The finished system report is stored before the builder is reused for the event report.
        GlobVar.systemLogReport = String.valueOf(dataBuffer);
    	// In test mode each report is also saved as a file; testText must be set before
    	// writeDumpToStorage reads it.
    	if (GlobVar.testMode) {   // dump the collected Shared preferences
    		 testText = String.valueOf(dataBuffer);
             writeDumpToStorage("_slog");
    	}
 
        // build EVENT log report ===========================================
        
        dataBuffer = new StringBuilder(" " + LF1);

        dataBuffer.append(String.format(Locale.US, "%-20s", "START ****" + SP2 + "Event log for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append(LF1);
        dataBuffer.append(String.format(Locale.US, "%-20s", "            Created:" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()))).append(LF1);            
        dataBuffer.append(String.format(Locale.US, "%-20s", SP5 + SP5 + "****" + SP2 + "Filtered on APPNAME ")).append(LF1);

        Process process;  						// variables for collecting logcat data
        BufferedReader reader;

         try {
     		// "logcat -d" dumps the current log buffer and exits. That lets readLine reach the end
     		// of the stream; without -d logcat would keep streaming and the loop would not end.
     		process = Runtime.getRuntime().exec("logcat -d");

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
             String line;
             while ((line = reader.readLine()) != null) {
                 // Plain substring match: any log line that contains APPNAME anywhere is kept.
                 if (line.contains(GlobVar.APPNAME)) {    // keep only this app's log lines
 				    dataBuffer.append(line).append(LF1);
                 }
             }
             reader.close();
             process.destroy();
         }
         catch (IOException e) {				// logcat unavailable - report without event lines
             ;
         }
       
        dataBuffer.append(LF1);
        dataBuffer.append(String.format(Locale.US, "%-20s", "END   ****" + SP2 + "Event log for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append("\n\n");  
        
        GlobVar.eventLogReport = String.valueOf(dataBuffer);
        
    	if (GlobVar.testMode) {   // dump the collected event log
    		 testText = String.valueOf(dataBuffer);
             writeDumpToStorage("_evlog");
    	}

        // build ERROR STACK TRACE log report ===========================================
        
        if (!GlobVar.errorLogReport.isEmpty()) {      // ONLY IF STACK TRACE ERROR TRAPPED
            dataBuffer = new StringBuilder(" " + LF1);
            
            dataBuffer.append(String.format(Locale.US, "%-20s", "START ****" + SP2 + "Error log (Stack trace) for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append(LF1);
            dataBuffer.append(String.format(Locale.US, "%-20s", "            Created:" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()))).append(LF2);            
            dataBuffer.append(GlobVar.errorLogReport).append(LF1);
            dataBuffer.append(String.format(Locale.US, "%-20s", "END   ****" + SP2 + "Error log (Stack trace) for " + GlobVar.FULLAPPNAME + SP1 + "Version: " + GlobVar.VERSION_NUMBER)).append("\n\n");  
            
            GlobVar.errorLogReport = String.valueOf(dataBuffer);
            
        	if (GlobVar.testMode) {   // dump the collected error logs and timestamp
        		 testText = String.valueOf(dataBuffer);
                 writeDumpToStorage("_errlog");
        	}
        	
            // restore the saved values from the GlobVar backup
            GlobVar.agreeTermsTimestamp = prefsGlobVar.getString("Terms agreed timestamp: ", "0");
            GlobVar.timestampCounter = prefsGlobVar.getInt("Timestamp counter: ", 999999);        // get this from globalvars
        
        } else {   // send forced entry to ensure report undertaken
        	// Ensures errorLogReport is never empty after this method, so the length sums and any
        	// later reader get text.
        	GlobVar.errorLogReport = "No error log report";
        }
         //  Test total size of report and remove excess event log characters
         int totalLen = GlobVar.systemLogReport.length() + GlobVar.eventLogReport.length() + GlobVar.errorLogReport.length();
         GlobVar.zReportA = "Total Report size: " + totalLen + " bytes  - " +
             "System log: " + GlobVar.systemLogReport.length() + " bytes  - " +
              "Event log: " + GlobVar.eventLogReport.length() + " bytes  - " +
              "Error log: " + GlobVar.errorLogReport.length() + " bytes\n";

        int excessLen = totalLen - GlobVar.CRASH_FILE_SIZE_LIMIT;   // remove excess report size.
        // Any overflow is taken from the front of the event log, which keeps its newest lines.
        // With a total 500 over the limit and a 2000-character event log, its last 1500 characters
        // remain. If the event log is not longer than the excess, nothing is cut.
        if (excessLen > 0) {                                            // need to reduce by excessive length by Event log
            if (GlobVar.eventLogReport.length() > excessLen) {
                GlobVar.eventLogReport = GlobVar.eventLogReport.substring(excessLen);   // remove excess chars
                GlobVar.firebaseReport = GlobVar.firebaseReport + "Event log resized to: " + GlobVar.eventLogReport.length() + "\n";
            }
        }
        // Recomputed after the event trim to see whether the total is still too large.
        totalLen = GlobVar.systemLogReport.length() + GlobVar.eventLogReport.length() + GlobVar.errorLogReport.length();
        excessLen = totalLen - GlobVar.CRASH_FILE_SIZE_LIMIT;   // remove excess report size.
        // Over the limit by more than 100: any report longer than 320000 characters becomes a
        // one-line notice with its length. Shorter reports stay as they are even if the total is
        // still over.
        if (excessLen > 100) {      // still a problem, replace report with excess warnings
            if (GlobVar.systemLogReport.length() > 320000) {
                GlobVar.systemLogReport = "***** System Log Report - No report produced - size over limit:" + GlobVar.systemLogReport.length() + "\n";
            }
            if (GlobVar.eventLogReport.length() > 320000) {
                GlobVar.eventLogReport = "***** Event Log Report - No report produced - size over limit:" + GlobVar.eventLogReport.length() + "\n";
            }
            if (GlobVar.errorLogReport.length() > 320000) {
                GlobVar.errorLogReport = "***** Error Log Report - No report produced - size over limit:" + GlobVar.errorLogReport.length() + "\n";
            }
        }

   	    // The handle fields are null after this, like after every public call.
   	    closeSPfiles();
     }
	// ***## ==========================================
    private void writeDumpToStorage(String dumpNamePart) {
        Calendar now = Calendar.getInstance();
        // The name is APPNAME, then a yyMMdd@HHmmss stamp, then the suffix and .txt. Two dumps
        // with the same suffix in the same second share a name, and the second one overwrites the
        // first.
        String nowText = GlobVar.APPNAME + "_" + new SimpleDateFormat("yyMMdd@HHmmss").format(now.getTime()) + dumpNamePart + ".txt";
        File path = new File (context.getFilesDir(), GlobVar.APPNAME);

        // mkdir's result is not checked; if the folder already exists it is simply reused.
        path.mkdir();
        file = new File(path, nowText);
        try {
            // The writer uses the platform default charset. Closing it flushes and closes the
            // stream; any exception is only printed, so a failed dump does not stop report
            // building.
            FileOutputStream f = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(f);
            myOutWriter.write(testText);
            myOutWriter.close();
            f.flush();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	// ***## ==========================================
	
	/**
	 * deletes ALL shared preference files.
	 */
	public void deleteSPs() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
		
      // Each of the seven files is cleared and committed synchronously, so everything is erased
      // when this returns. The files remain, but empty.
      openSPfiles();
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.clear();
		prefsEditor.commit();

		prefsEditor = prefsBackup.edit();
       prefsEditor.clear();
       prefsEditor.commit();

        SharedPreferences.Editor prefsEditorSecure = prefsSecure.edit();
       prefsEditorSecure.clear();
       prefsEditorSecure.commit();

        prefsEditorSecure = prefsSecureBackup.edit();
        prefsEditorSecure.clear();
       prefsEditorSecure.commit();

        prefsEditor = prefsDevice.edit();
       prefsEditor.clear();
       prefsEditor.commit();
	
   		// Refetches the GlobVar snapshot handles that openSPfiles has already set;
   		// getSharedPreferences returns the same instances.
   		prefsGlobVar = context.getSharedPreferences(GLOBVAR_PREF_FILE, Context.MODE_PRIVATE);
       SharedPreferences.Editor prefsEditorGlobVar = prefsGlobVar.edit();
       prefsEditorGlobVar.clear();
       prefsEditorGlobVar.commit();

   		prefsSecureGlobVar = context.getSharedPreferences(GLOBVAR_SECURE_PREF_FILE, Context.MODE_PRIVATE);
       SharedPreferences.Editor prefsEditorSecureGlobVar = prefsSecureGlobVar.edit();
       prefsEditorSecureGlobVar.clear();
       prefsEditorSecureGlobVar.commit();

      closeSPfiles();

    }
    /*
     * Increment the unique qualifying timestamp counter
     */
    public void incrementTimestampCounter() {
         Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
       
        // Same wrap rule as enforceRules: 999999 plus one becomes 1. Only the counter is written,
        // and commit puts it on disk before the handles are dropped.
        openSPfiles();
        GlobVar.timestampCounter += 1;   // INCREMENT the unique qualifying timestamp counter
        if (GlobVar.timestampCounter > 999999) {
            GlobVar.timestampCounter = 1;   // start counter again
        }
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt("timestampCounter", GlobVar.timestampCounter);
        prefsEditor.commit();
        closeSPfiles();
    }
 
}   // END
