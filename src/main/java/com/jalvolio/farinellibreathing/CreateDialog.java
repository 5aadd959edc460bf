/*
 * Builds an AlertDialog from a title and message kept in the fragment's arguments, with an OK
 * button that closes it. The text lives in the arguments, not in fields, so a dialog rebuilt by
 * the fragment manager shows the same words.
 */
package com.jalvolio.farinellibreathing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A titled message dialog with an OK button, shown through a fragment manager under a tag so the
 * screens can find and dismiss it.
 */
public class CreateDialog extends DialogFragment {

    /**
     * Built per instance from the runtime class, so every log line carries this class's simple
     * name.
     */
    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();

    /** The fragment manager makes a saved dialog anew through this, from its arguments. */
    public CreateDialog() {
    }

    /**
     * Title and message go into the argument bundle under the keys that onCreateDialog reads back.
     */
    public CreateDialog(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // requireArguments throws IllegalStateException if the dialog came from the empty
        // constructor and was never given arguments.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
