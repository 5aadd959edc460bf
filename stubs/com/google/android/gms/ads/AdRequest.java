/*
 * Stand-in for the mobile ads service (not served from a registry here): a plain stand-in that
 * lets the app run with no ad network. Initialisation completes and every ad load reports a load
 * error, so the app's offline banner and no-ad paths run. Called members only.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** Error code of a load that found no ad network to answer it. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
