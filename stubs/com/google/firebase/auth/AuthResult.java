/*
 * Stand-in for the sign-in service (not served from a registry here): a plain stand-in.
 * Anonymous sign-in succeeds with a uid generated once and kept for the process; the results
 * come through the real Task of play-services-tasks. Called members only.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
