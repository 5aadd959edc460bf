/*
 * Stand-in for the user consent service (not served from a registry here): a plain stand-in.
 * Consent information updates at once; a form is available, and consent is required until the
 * form has been shown and dismissed, after which it is obtained (kept in the app's preferences).
 * Called members only.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

    int REQUIRED = 2;
    int OBTAINED = 3;

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener successListener,
                                  OnConsentInfoUpdateFailureListener failureListener);

    boolean isConsentFormAvailable();

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
