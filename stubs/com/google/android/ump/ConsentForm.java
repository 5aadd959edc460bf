/*
 * Stand-in for the user consent service (not served from a registry here): a plain stand-in.
 * Consent information updates at once; a form is available, and consent is required until the
 * form has been shown and dismissed, after which it is obtained (kept in the app's preferences).
 * Called members only.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
