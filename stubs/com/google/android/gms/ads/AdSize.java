/*
 * Stand-in for the mobile ads service (not served from a registry here): a plain stand-in that
 * lets the app run with no ad network. Initialisation completes and every ad load reports a load
 * error, so the app's offline banner and no-ad paths run. Called members only.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner is as wide as asked and 50 dp high, the smallest banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 here; the library picks the height from the screen.
        return new AdSize(width, 50);
    }
}
