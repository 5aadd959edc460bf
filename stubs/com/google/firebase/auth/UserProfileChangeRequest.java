/*
 * Stand-in for the sign-in service (not served from a registry here): a plain stand-in.
 * A profile change that FirebaseUser.updateProfile applies. Called members only.
 */
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    /**
     * This is package-private here, whereas the real class has a public getDisplayName.
     */
    String getDisplayName() {
        return displayName;
    }

    public static class Builder {

        private String displayName;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
