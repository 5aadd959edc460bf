/*
 * Shows a full-screen panel of log entries. Tapping an entry opens a CreateDialog holding the
 * matching report text from GlobVar. onCreate reads the argument Bundle first, and onCreateView
 * then uses the resulting isReportABug flag to hide or show the error-log entry. Each dialog is
 * shown through the child fragment manager under a fixed tag, and onDestroy looks them up again by
 * those same tags to dismiss them. Tapping the overlay or the exit button pops the parent fragment
 * manager's back stack.
 */
package com.jalvolio.farinellibreathing.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jalvolio.farinellibreathing.CreateDialog;
import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.R;

public class CrashReportFragment extends Fragment {

    /**
     * Both log tags are built from a GlobVar prefix plus the runtime class name. TAGLONG marks the
     * lifecycle entries and TAG marks the click and helper entries.
     */
    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    View errorLogView, systemLogView, eventLogView;
    ImageView overlay;

    /**
     * onCreate assigns isReportABug on both of its branches, so unboxing it in onCreateView cannot
     * hit null. isCrashed starts false in the constructor and becomes true only when no arguments
     * were passed.
     */
    Boolean isSystemLogChecked, isErrorLogChecked, isEventLogChecked, isCrashed, isReportABug;

    FrameLayout exitButton ;
    TextView errorLogText, systemLogText, eventLogText;

    public CrashReportFragment() {
        // Required empty public constructor
        isCrashed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getBoolean returns false for a missing key, so a Bundle without "isReportABug"
        // shows the error-log entry, just as the no-arguments branch does.
        if (getArguments() != null) {
            isSystemLogChecked = getArguments().getBoolean("system_log_checkbox");
            isErrorLogChecked = getArguments().getBoolean("error_log_checkbox");
            isEventLogChecked = getArguments().getBoolean("event_log_checkbox");
            isReportABug = getArguments().getBoolean("isReportABug");
        } else {
            Log.i(TAG, "onCreate: No arguments passed, therefore must be a crash.");
            isCrashed = true;
            isReportABug = false;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the method name found at index 2 of the current thread's stack trace, followed by
        // "started". Every handler below uses the same pattern.
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Consume all touch events so they don't reach the views underneath.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_crash_report, container, false);
        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        errorLogView = view.findViewById(R.id.error_log_view);
        eventLogView = view.findViewById(R.id.event_log_view);
        systemLogView = view.findViewById(R.id.system_log_view);
        // All three entries contain an info_text view. Each lookup is scoped to its own entry,
        // because a search from the root would return the same first match for all three.
        errorLogText = errorLogView.findViewById(R.id.info_text);
        eventLogText = eventLogView.findViewById(R.id.info_text);
        systemLogText = systemLogView.findViewById(R.id.info_text);
        overlay = view.findViewById(R.id.overlay);
        exitButton = view.findViewById(R.id.exit_button);

        errorLogText.setText(getString(R.string.error_log));
        eventLogText.setText(getString(R.string.event_log));
        systemLogText.setText(getString(R.string.system_log));

        // GONE also gives up the entry's space in the layout, which INVISIBLE would keep.
        if (isReportABug) {
            errorLogView.setVisibility(View.GONE);
        } else {
            errorLogView.setVisibility(View.VISIBLE);
        }

        systemLogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // Disabling the entry before showing the dialog stops a fast second tap from
                // showing another copy under the same tag.
                preventTwoClick(systemLogView);
                new CreateDialog("System log", GlobVar.systemLogReport)
                        .show(getChildFragmentManager(), "system_log");
            }
        });

        eventLogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                preventTwoClick(eventLogView);
                new CreateDialog("Event log", GlobVar.eventLogReport)
                        .show(getChildFragmentManager(), "event_log");
            }
        });

        errorLogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                preventTwoClick(errorLogView);
                new CreateDialog("Error log", GlobVar.errorLogReport)
                        .show(getChildFragmentManager(), "error_log");
            }
        });

        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                // The overlay and the exit button do the same thing: they pop the newest entry of
                // the parent fragment manager's back stack.
                getParentFragmentManager().popBackStack();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

                getParentFragmentManager().popBackStack();
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Dismiss any open log dialogs
        Fragment errorLogDialog = getChildFragmentManager().findFragmentByTag("error_log");
        // These tags must match the ones passed to show() above, or an open dialog would not be
        // found and dismissed here.
        Fragment systemLogDialog = getChildFragmentManager().findFragmentByTag("system_log");
        Fragment eventLogDialog = getChildFragmentManager().findFragmentByTag("event_log");

        // Each cast assumes the fragment under that tag is a DialogFragment; any other type there
        // would throw ClassCastException.
        if (errorLogDialog != null) {
            DialogFragment createDialog = (DialogFragment) errorLogDialog;
            createDialog.dismiss();
        }
        if (systemLogDialog != null) {
            DialogFragment createDialog = (DialogFragment) systemLogDialog;
            createDialog.dismiss();
        }

        if (eventLogDialog != null) {
            DialogFragment createDialog = (DialogFragment) eventLogDialog;
            createDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Disables the view, then re-enables it from a Runnable posted on that same view 1000 ms
     * later. A disabled view receives no clicks, so after a tap at 0 ms every further tap before
     * 1000 ms is ignored.
     */
    public void preventTwoClick(final View view) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);

    }
}
