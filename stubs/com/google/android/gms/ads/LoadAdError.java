/*
 * Stand-in for the mobile ads service (not served from a registry here): a plain stand-in that
 * lets the app run with no ad network. Initialisation completes and every ad load reports a load
 * error, so the app's offline banner and no-ad paths run. Called members only.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here: there is no ad network. */
    public static LoadAdError noNetwork() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad network (stand-in)", "com.google.android.gms.ads");
    }
}
