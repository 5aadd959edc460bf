/*
 * Asks the User Messaging Platform for the current EU consent status and, when a form exists,
 * loads it and shows it if the status calls for one. run only fires the request and returns; the
 * rest happens in chained callbacks. The update-success listener checks that a form is available
 * and calls its own loadForm, whose load-success listener switches on the consent status to either
 * show the form or just log. A failure at the update or load step is logged and ends the chain.
 * The context must be a MainActivity, since it is cast both for the update request and for showing
 * the form.
 */
package com.jalvolio.farinellibreathing.thread;

import android.content.Context;
import android.util.Log;

import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class EUConsentFormThread extends Thread {

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    private final Context context;
    /**
     * Written only by the load-success callback; the switch below shows the callback's parameter,
     * which shadows this field.
     */
    private ConsentForm consentForm;
    /**
     * Set in run before the update request and read again by the callbacks for form availability
     * and status, so it must be assigned before requestConsentInfoUpdate is called.
     */
    private ConsentInformation consentInformation;

    public EUConsentFormThread(Context context) {
        // Constructor
        // Initialise internal and external vars
        this.context = context;
    }

    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it
        // Obtain EU user consent before showing ads

        // Initialise ConsentRequestParameters object (not tagged as under age of consent)
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // Initialise ConsentInformation and send ConsentRequestParameters object
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        // The context is cast to MainActivity because the update request takes an Activity; a
        // Context of any other type throws ClassCastException here, before any listener is
        // registered.
        consentInformation.requestConsentInfoUpdate(
                (MainActivity) context,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                        // An update can succeed while no form is available; then nothing is loaded
                        // and only the error log marks the end of the chain.
                        if (consentInformation.isConsentFormAvailable()) {
                            Log.i(TAG, "onConsentInfoUpdateSuccess: Consent Form is available");
                            loadForm();
                        }else {
                            Log.e(TAG, "onConsentInfoUpdateSuccess: Consent Form unavailable");
                        }
                    }

                    // Declared inside the anonymous success listener, so only
                    // onConsentInfoUpdateSuccess can call it, and it reads the outer
                    // consentInformation set in run.
                    private void loadForm() {
                        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                        // Load consent form
                        UserMessagingPlatform.loadConsentForm(
                                context,
                                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                                    @Override
                                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                                        //  Assign newly loaded ConsentForm to global usable ConsentForm
                                        Log.i(TAG, "onConsentFormLoadSuccess: Showing EU Consent Form");
                                        // The qualified outer reference is needed because the
                                        // parameter has the same name; without it the assignment
                                        // would write the parameter to itself and leave the field
                                        // null.
                                        EUConsentFormThread.this.consentForm = consentForm;
                                        // Log consent code list for readability
                                        Log.i(TAG, "onConsentFormLoadSuccess: CONSENT CODES: UNKNOWN = 0; NOT_REQUIRED = 1; REQUIRED = 2; OBTAINED = 3;");
                                        // The status is read when the form finishes loading, not
                                        // when the update succeeded. Going by the logged code
                                        // list, 0 and 2 show the form, 1 and 3 only log, and any
                                        // other value matches no case and does nothing.
                                        switch (consentInformation.getConsentStatus()) {
                                            case 0:
                                                Log.i(TAG, "Consent status: UNKNOWN, showing consent form");
                                                // Showing the form needs the activity, so the
                                                // context is cast again; the dismiss listener only
                                                // logs the status read after dismissal, and
                                                // formError is not inspected.
                                                consentForm.show((MainActivity) context, new ConsentForm.OnConsentFormDismissedListener() {
                                                    @Override
                                                    public void onConsentFormDismissed(FormError formError) {
                                                        Log.i(TAG, "onConsentFormDismissed(UNKNOWN): Form dismissed");
                                                        Log.d(TAG, "onConsentFormDismissed: Consent status: " + consentInformation.getConsentStatus());
                                                    }
                                                });
                                                break;
                                            case 1:
                                                // Consent not required
                                                Log.i(TAG, "Consent status: NOT REQUIRED");
                                                break;
                                            case 2:
                                                // Show the consent form
                                                Log.i(TAG, "Consent status: REQUIRED, showing consent form");
                                                // Same show and dismiss handling as the UNKNOWN
                                                // case; the two differ only in their log text.
                                                consentForm.show((MainActivity) context, new ConsentForm.OnConsentFormDismissedListener() {
                                                    @Override
                                                    public void onConsentFormDismissed(FormError formError) {
                                                        Log.i(TAG, "onConsentFormDismissed(REQUIRED): Form dismissed");
                                                        Log.d(TAG, "onConsentFormDismissed: Consent status: " + consentInformation.getConsentStatus());
                                                    }
                                                });
                                                break;
                                            case 3:
                                                // User consent already obtained
                                                Log.i(TAG, "Consent status: OBTAINED");
                                                break;
                                        }
                                    }
                                },
                                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                                    // A load failure ends the chain with a log entry, so no form
                                    // is shown for this run.
                                    @Override
                                    public void onConsentFormLoadFailure(FormError formError) {
                                        // Handle Error
                                        Log.e(TAG, "onConsentFormLoadFailure: " + formError.getMessage());
                                    }
                                }
                        );
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    // Reached when the status request itself fails; no form is loaded.
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                        // Handle the error
                        Log.e(TAG, "onConsentInfoUpdateFailure: Failed userConsentForm: " + formError.getMessage());
                    }
                });
    }
}
