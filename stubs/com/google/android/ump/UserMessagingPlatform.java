/*
 * Stand-in for the user consent service (not served from a registry here): a plain stand-in.
 * Consent information updates at once; a form is available, and consent is required until the
 * form has been shown and dismissed, after which it is obtained (kept in the app's preferences).
 * Called members only.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    private static final String PREFS = "consent_stand_in";
    private static final String OBTAINED_KEY = "obtained";

    /** Callbacks come on the main thread, as the service gives them. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener successListener,
                                                 OnConsentInfoUpdateFailureListener failureListener) {
                // This always succeeds at once and never calls the failure listener; the real
                // update asks a server and can fail.
                MAIN.post(successListener::onConsentInfoUpdateSuccess);
            }

            @Override
            public boolean isConsentFormAvailable() {
                // This is always true here, whereas the real answer depends on the last update.
                return true;
            }

            @Override
            public int getConsentStatus() {
                return prefs.getBoolean(OBTAINED_KEY, false) ? ConsentInformation.OBTAINED : ConsentInformation.REQUIRED;
            }
        };
    }

    /** The form is a plain dialog; dismissing it records consent as obtained. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ConsentForm form = (activity, listener) -> new AlertDialog.Builder(activity)
                .setTitle("Ad consent")
                .setMessage("Stand-in for the consent form: ads may use your device's advertising data.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    // Any dismissal counts as consent here, whatever the user pressed; the real
                    // form records the user's actual choice.
                    prefs.edit().putBoolean(OBTAINED_KEY, true).apply();
                    listener.onConsentFormDismissed(null);
                })
                .show();
        MAIN.post(() -> successListener.onConsentFormLoadSuccess(form));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
