package com.jalvolio.farinellibreathing.thread;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.PhaseWord;
import com.jalvolio.farinellibreathing.R;

import java.io.File;

/**
 * Thread that writes the six breathing phase words to local mp3 files using text to speech. run()
 * only creates the engine and returns; all file work and the result counting happen later in the
 * engine callbacks, not on this thread.
 */
public class CreateTTSPhraseWordsThread extends Thread implements Runnable{

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    private final Context context;
    String[]breathPhaseList;
    /**
     * Zero-padded file numbers, paired by index with breathPhaseList, so that list needs at least
     * six entries.
     */
    String[] phNumberList = {"01", "02", "03", "04", "05", "06"};
    /**
     * onDoneCount and onErrorCount together reach 6 once every phase word has a result.
     */
    int pwCount, breathPhaseIndex, onDoneCount, onErrorCount;
    private TextToSpeech t1;

    public CreateTTSPhraseWordsThread(Context context) {
        // Constructor
        // Initialise internal and external vars
        this.context = context;
        this.onDoneCount = 0;   // Set phrase success count to used at completion
        this.onErrorCount = 0;  // Set phrase error count to used at completion

        // Set up arrays via global vars
        breathPhaseList = context.getResources().getStringArray(R.array.breathing_phase_list);
        breathPhaseList[PhaseWord.AND]=breathPhaseList[PhaseWord.AND].replaceAll("\\.", "");    // Remove '.' from the second phase word
    }

    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it

        // Set up for text to speech synthesis to file
        t1 = new TextToSpeech(context, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // On failure no file is attempted and both counters stay at 0.
                if(status == TextToSpeech.SUCCESS){
                    Log.i(TAG, "t1 TTS engine success - set up file structures to create local voice phase word files");
                    // Set up directory file structure and create files

                    // Check file existence and can be overwritten before create
                    for (pwCount=0; pwCount < GlobVar.NO_OF_PHASE_WORDS; pwCount++) {
                        // getDir creates the private directory on first use, so nothing needs to
                        // be created beforehand. Anything that plays these files must resolve the
                        // same directory.
                        File outputDir = context.getDir(context.getFilesDir().getName(), Context.MODE_PRIVATE); //Creating an internal directory to store data to play
                        // Gives ph01a.mp3 to ph06a.mp3, for example index 0 gives ph01a.mp3 for
                        // breathPhaseList[0].
                        File outputFile = new File(outputDir, GlobVar.PHASE_FILE_IDENTIFIER + phNumberList[pwCount] + "a" + ".mp3");
                        if (outputFile.exists() && !outputFile.canWrite()){
                            // Report fail to can't overwrite (read only?)
                            Log.e(TAG, "Can't overwrite " + outputFile + " for " + breathPhaseList[pwCount].toUpperCase());
                            // A skipped file counts as an error so the six-way total can still be
                            // reached, but then onDoneCount can never reach 6.
                            onErrorCount++;
                            GlobVar.useDefaultPhaseWords = true;
                        } else {
                            Log.i(TAG, "Attempting create of " + breathPhaseList[pwCount].toUpperCase() + " in " + outputFile);
                            // Convert to speech
                            if(t1 != null) {
                                // The phase word itself is the utterance id, so the s passed to
                                // onDone and onError is the word, not the file name.
                                t1.synthesizeToFile(breathPhaseList[pwCount], null, new File(String.valueOf(outputFile)), breathPhaseList[pwCount]);
                            }else {
                                Log.e(TAG, "onInit: t1 is null");
                            }
                        }
                    }
                }else {
                    // Report TTS engine init failure and fall back to default phase words
                    GlobVar.useDefaultPhaseWords = true;
                    GlobVar.ttsFileCreateStatus = "ERROR";
                    if (t1 != null) {
                        t1.shutdown();
                    }
                    Log.e(TAG, "Thread:" + getId() + " t1 TTS engine fail - unable to create phase word files - ttsStatus: " + GlobVar.ttsFileCreateStatus);
                }
                Log.i(TAG, "End of synth to file loop - setting up listener");
                // Notify phrase files created with or without error
                if(t1 != null) {
                    t1.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String s) {
                            // Not used
                        }

                        @Override
                        public void onDone(String s) {
                            Log.i(TAG, "UtteranceProgressListener - onDone - SUCCESS " + s.toUpperCase() + " created");
                            onDoneCount++;
                            // Reached only when all six files were synthesised, so OK is never set
                            // after any error.
                            if (onDoneCount == GlobVar.NO_OF_PHASE_WORDS) { // We've completed file creation so set message to UI thread
                                GlobVar.ttsFileCreateStatus = "OK";
                                GlobVar.useDefaultPhaseWords = false;
                            }
                            if (onDoneCount + onErrorCount == GlobVar.NO_OF_PHASE_WORDS) {
                                // An earlier error or skip with this success last ends in ERROR.
                                if (onErrorCount > 0) {
                                    GlobVar.ttsFileCreateStatus = "ERROR";
                                }
                                t1.shutdown();
                                Log.i(TAG, "Completed by count - onDoneCount: " + onDoneCount + " onErrorCount: " + onErrorCount + " ttsStatus: " + GlobVar.ttsFileCreateStatus);
                            }
                        }

                        @Override
                        public void onError(String s) {
                            Log.e(TAG, "UtteranceProgressListener - onError - FAILED to create " + s.toUpperCase() + " file");
                            onErrorCount++;
                            GlobVar.useDefaultPhaseWords = true;
                            // ERROR is set here when this error is the last of the six outcomes,
                            // and by the onDone branch when a success comes last.
                            if (onDoneCount + onErrorCount == GlobVar.NO_OF_PHASE_WORDS) { // We've completed file creation with error so set message to UI thread
                                GlobVar.ttsFileCreateStatus = "ERROR";
                                t1.shutdown();
                                Log.i(TAG, "Completed by count - onDoneCount: " + onDoneCount + " onErrorCount: " + onErrorCount + " ttsStatus: " + GlobVar.ttsFileCreateStatus);
                            }
                        }
                    });
                }
                else{
                    Log.e(TAG, "onInit: setOnUtteranceProgressListener failed, t1 is null");
                }
            }//end of text to speech onInit - File create listeners
        });

    }
}
