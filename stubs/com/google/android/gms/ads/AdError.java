/*
 * Stand-in for the mobile ads service (not served from a registry here): a plain stand-in that
 * lets the app run with no ad network. Initialisation completes and every ad load reports a load
 * error, so the app's offline banner and no-ad paths run. Called members only.
 */
package com.google.android.gms.ads;

/**
 * Unlike the library's AdError, it offers no getters for these values.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
