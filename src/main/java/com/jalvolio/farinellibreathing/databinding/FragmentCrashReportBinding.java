/*
 * Binds the two views of the fragment_crash_report layout: an overlay image, and an included
 * dialog layout wrapped in LayoutCrashReportDialogBinding. inflate inflates the layout unattached,
 * optionally adds it to the parent, and then calls bind. bind checks crash_report_dialog first and
 * overlay second, and throws naming the first one missing.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class FragmentCrashReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCrashReportDialogBinding crashReportDialog;

  @NonNull
  public final ImageView overlay;

  private FragmentCrashReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCrashReportDialogBinding crashReportDialog, @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.crashReportDialog = crashReportDialog;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrashReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrashReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crash_report, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the view is added before bind can throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrashReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.crash_report_dialog;
      View crashReportDialog = ViewBindings.findChildViewById(rootView, id);
      if (crashReportDialog == null) {
        break missingId;
      }
      // The nested bind checks the dialog's own children before overlay is looked up. A fault
      // inside the dialog layout is therefore reported first, even when overlay is also missing.
      LayoutCrashReportDialogBinding binding_crashReportDialog = LayoutCrashReportDialogBinding.bind(crashReportDialog);

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups have succeeded.
      return new FragmentCrashReportBinding((ConstraintLayout) rootView, binding_crashReportDialog,
          overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
