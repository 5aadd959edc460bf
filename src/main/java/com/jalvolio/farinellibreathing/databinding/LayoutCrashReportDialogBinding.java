/*
 * Holds the exit button and three log rows of layout_crash_report_dialog, with its LinearLayout
 * root. Each log row is an include, so bind finds its view and wraps it in a
 * LayoutSysinfoDialogTextBinding, giving callers the row's inner views as well. Lookups run in a
 * fixed order: error log, event log, exit button, system log. The first view not found stops the
 * search with a NullPointerException that names it.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

/**
 * Views of layout_crash_report_dialog: the exit button and one layout_sysinfo_dialog_text row a log.
 */
public final class LayoutCrashReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSysinfoDialogTextBinding errorLogView;

  @NonNull
  public final LayoutSysinfoDialogTextBinding eventLogView;

  @NonNull
  public final FrameLayout exitButton;

  @NonNull
  public final LayoutSysinfoDialogTextBinding systemLogView;

  private LayoutCrashReportDialogBinding(@NonNull LinearLayout rootView, @NonNull LayoutSysinfoDialogTextBinding errorLogView, @NonNull LayoutSysinfoDialogTextBinding eventLogView, @NonNull FrameLayout exitButton, @NonNull LayoutSysinfoDialogTextBinding systemLogView) {
    this.rootView = rootView;
    this.errorLogView = errorLogView;
    this.eventLogView = eventLogView;
    this.exitButton = exitButton;
    this.systemLogView = systemLogView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCrashReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.layout_crash_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCrashReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the error below, with id naming
    // the lookup that failed.
    missingId: {
      id = R.id.error_log_view;
      // Found as a plain View because it is the root of an included layout.
      View errorLogView = ViewBindings.findChildViewById(rootView, id);
      if (errorLogView == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found, before the later ids are checked.
      LayoutSysinfoDialogTextBinding binding_errorLogView = LayoutSysinfoDialogTextBinding.bind(errorLogView);

      id = R.id.event_log_view;
      View eventLogView = ViewBindings.findChildViewById(rootView, id);
      if (eventLogView == null) {
        break missingId;
      }
      LayoutSysinfoDialogTextBinding binding_eventLogView = LayoutSysinfoDialogTextBinding.bind(eventLogView);

      id = R.id.exit_button;
      // A plain FrameLayout, used directly rather than wrapped in a nested binding.
      FrameLayout exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.system_log_view;
      View systemLogView = ViewBindings.findChildViewById(rootView, id);
      if (systemLogView == null) {
        break missingId;
      }
      LayoutSysinfoDialogTextBinding binding_systemLogView = LayoutSysinfoDialogTextBinding.bind(systemLogView);

      // Built only when all four views exist; the root must be a LinearLayout or the cast throws.
      return new LayoutCrashReportDialogBinding((LinearLayout) rootView, binding_errorLogView, binding_eventLogView, exitButton, binding_systemLogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
