/*
 * Stand-in for the sign-in service (not served from a registry here): a plain stand-in.
 * Anonymous sign-in succeeds with a uid generated once and kept for the process; the results
 * come through the real Task of play-services-tasks. Called members only.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private String displayName;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // This changes only this object; the real call updates the user's profile on the server.
        this.displayName = request.getDisplayName();
        return Tasks.forResult(null);
    }
}
