/*
 * Shows the app version on an About screen and swaps a single AboutTermsFragment into the fragment
 * container for the terms of use, the privacy notice or the open-source licenses, each picked by
 * an int code. Every swap is pushed onto the fragment back stack. The back callback registered in
 * onCreate pops that stack before it finishes the activity, so Back first closes an open document
 * and only then leaves the screen.
 */
package com.jalvolio.farinellibreathing;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvolio.farinellibreathing.fragment.AboutTermsFragment;

public class AboutScreen extends AppCompatActivity {

    /**
     * TAG is used by the button and back handlers, and TAGLONG only by onCreate; getClass() runs
     * when the instance is built, so both carry the runtime class name.
     */
    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    TextView versionNumber;
    /**
     * Built when the field is initialised from the build-time version string, e.g. "Version
     * 01.00.52".
     */
    String versionName = "Version " + BuildConfig.VERSION_NAME;

    // used for fragment TERMS OF USE
    public static final int TERMS_OF_USE = 100;
    public static final int PRIVACY_NOTICE = 101;
    public static final int OPEN_SOURCE_LICENSES = 102;

    @Override
    protected void onCreate (Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);
        // The method name in the log is read from the current thread's stack trace at index 2.
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        versionNumber = findViewById(R.id.version_number);
        versionNumber.setText(this.versionName);

        // Registered after the layout is set, so Back is intercepted from the first frame the
        // screen shows.
        addOnBackPressedCallback();
    }

    public void exitButton(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        finish();
    }

    public void termsOfUseBtn(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AboutTermsFragment fragment = AboutTermsFragment.newInstance(TERMS_OF_USE);
        // replace removes whatever fragment the container holds, so only one document is visible
        // at a time; each tap still adds one back-stack entry, and Back undoes one entry per tap.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void privacyPolicyBtn(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AboutTermsFragment fragment = AboutTermsFragment.newInstance(PRIVACY_NOTICE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void openSourceLicensesBtn(View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        AboutTermsFragment fragment = AboutTermsFragment.newInstance(OPEN_SOURCE_LICENSES);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void addOnBackPressedCallback() {

        // Created enabled, so this callback takes every Back press; with the activity as lifecycle
        // owner, it is dropped when the activity is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedLogic();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void onBackPressedLogic() {

        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

            // With one or more documents open, Back pops the newest one; with none, it finishes
            // the activity.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                // The count is read again here only for the log line.
                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                Log.d(TAG, "onBackPressed: backStackEntryCount is: " + backStackEntryCount + ", popping the back stack.");
                getSupportFragmentManager().popBackStack();

            } else {

                int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                Log.d(TAG, "onBackPressed: backStackEntryCount is: " + backStackEntryCount + ", launching finish()");
                finish();
            }
    }

}
