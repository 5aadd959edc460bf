/*
 * Stand-in for the sign-in service (not served from a registry here): a plain stand-in.
 * Anonymous sign-in succeeds with a uid generated once and kept for the process; the results
 * come through the real Task of play-services-tasks. Called members only.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs in once per process; later calls return the same user. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            // The uid is kept only in memory, so a new process gets a new one; the real service
            // keeps the signed-in user across restarts.
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        }
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
