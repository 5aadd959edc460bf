package com.jalvolio.farinellibreathing.thread;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.ManageSPs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Thread that signs the user in to Firebase anonymously. On success it stores the uid globally and
 * persists it through ManageSPs.
 */
public class FirebaseSignInThread extends Thread {

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    private final Context context;
    private ManageSPs manageSPs;
    private FirebaseAuth mAuth; // Access a Firebase instance

    public FirebaseSignInThread(Context context, ManageSPs manageSPs) {
        // Constructor
        // Initialise internal and external vars
        this.context = context;
        this.manageSPs = manageSPs;
    }

    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it
        // Set up Firebase instance
        mAuth = FirebaseAuth.getInstance();

        // Sign user in anonymously and check if success or failure
        mAuth.signInAnonymously()
                // Add listener to show if successful or not
                .addOnCompleteListener((Activity) context, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG, "onComplete: signInAnonymously:success");
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user);
                        } else {
                            // On failure both this branch and the failure listener below log the
                            // error.
                            Log.e(TAG, "signInAnonymously:failure", task.getException());
                        }
                    }
                })
                // Add listener for failure and show message
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: signInAnonymously: " + e.getMessage());
                    }
                });

    }

    /**
     * Despite the name, no views are touched. It only updates global state, the user record and
     * the secure shared preferences.
     */
    private void updateUI(FirebaseUser user) {
        // If user not null then we have firebase Uid
        // Get uid and add to global for passing to secure SP
        if (user != null) {
            // Set before writeSecureSPs() below, which takes no argument and picks the uid up from
            // the global.
            GlobVar.fUid = user.getUid();
            // Store personal best in the user's display name, a free text field (the email field
            // takes only an email address)
            user.updateProfile(new UserProfileChangeRequest.Builder().setDisplayName(String.valueOf(GlobVar.personalBest)).build());
            // Store Firebase uid to secure SPs
            manageSPs.writeSecureSPs();
        }else {
            Log.e(TAG, "updateUI: user is null");
        }
    }

}
