/*
 * Shows one of three static texts (terms of use, privacy notice or open-source licences) in a
 * full-screen panel, chosen by the int passed to newInstance. That int travels through the
 * argument bundle and is read back in onCreate. In onCreateView it decides which title and content
 * strings are set, and for the terms a date of agreement is appended when one has been stored. The
 * exit button hands control to the activity's back-press dispatcher, so closing follows whatever
 * back handling the host has registered.
 */
package com.jalvolio.farinellibreathing.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvolio.farinellibreathing.AboutScreen;
import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.ManageSPs;
import com.jalvolio.farinellibreathing.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutTermsFragment extends Fragment {

    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it back.
     */
    private static final String REQUEST_CODE = "request_code";

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();

    /**
     * -1 matches none of the AboutScreen constants, so a fragment built without arguments falls
     * through the switch and shows the layout's own text.
     */
    int requestCode = -1;

    FrameLayout exitButton;
    TextView title , content;

    public AboutTermsFragment(){}
    /**
     * The system recreates fragments through the empty constructor, so the choice goes into the
     * argument bundle, which survives recreation, instead of a constructor parameter.
     */
    public static AboutTermsFragment newInstance(int requestCode) {
        AboutTermsFragment fragment = new AboutTermsFragment();
        Bundle args = new Bundle();

        args.putInt(REQUEST_CODE , requestCode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
            requestCode = getArguments().getInt(REQUEST_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_terms, container, false);

        Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        exitButton = view.findViewById(R.id.exit_button);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);

        content.setMovementMethod(new ScrollingMovementMethod());
        content.setMovementMethod(LinkMovementMethod.getInstance());

        switch (requestCode) {
            case AboutScreen.TERMS_OF_USE:
                title.setText(getString(R.string.terms_of_use));
                // getText rather than getString keeps the resource's styled spans, which
                // LinkMovementMethod needs to make the links in the text clickable.
                content.setText(getText(R.string.terms_of_use_content));

                // The date is appended only when the global timestamp no longer contains the
                // ManageSPs default value, that is, once an agreement time has been stored.
                if (!GlobVar.agreeTermsTimestamp.contains(ManageSPs.defValueString)) {

                    Log.i(TAG , "onCreateView: Appending agreeTermsTimestamp");
                    SimpleDateFormat smp = new SimpleDateFormat("dd/MM/yyyy");
                    // The stored string is read as milliseconds since the epoch; a non-numeric
                    // value would throw NumberFormatException here.
                    long l = Long.parseLong(GlobVar.agreeTermsTimestamp);
                    Date dPlusT = new Date(l);
                    String date = smp.format(dPlusT);

                    String date_agreement = "\nDate of agreement: " + date + "\n\n";
                    // The agreement date goes after the terms text with a blank line following,
                    // formatted day/month/year with a four-digit year.
                    // concat keeps the styling and links of the terms text.
                    CharSequence appendedText = TextUtils.concat(getText(R.string.terms_of_use_content), date_agreement);

                    content.setText(appendedText);
                }

                break;
            case AboutScreen.PRIVACY_NOTICE:
                title.setText(getString(R.string.privacy_notice));
                content.setText(getText(R.string.privacy_notice_content));
                break;
            case AboutScreen.OPEN_SOURCE_LICENSES:
                title.setText(getString(R.string.open_source_licenses));
                content.setText(getText(R.string.open_source_licenses_content));
                break;
        }

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAGLONG,Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // Going through the dispatcher instead of popping the stack directly lets any
                // registered back callbacks handle the exit first.
                requireActivity().getOnBackPressedDispatcher().onBackPressed();

            }
        });
        return view;
    }
}
