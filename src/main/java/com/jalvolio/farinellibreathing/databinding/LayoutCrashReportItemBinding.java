/*
 * Wraps the LinearLayout root of layout_crash_report_item. With no child views to look up, bind
 * only checks the root for null and casts it. The inflate overloads inflate without attaching,
 * attach on request, and pass the root to bind.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvolio.farinellibreathing.R;

/**
 * Views of layout_crash_report_item, the "view report" row. It binds no child views.
 */
public final class LayoutCrashReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCrashReportItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCrashReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCrashReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_crash_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCrashReportItemBinding bind(@NonNull View rootView) {
    // @NonNull isn't enforced at run time, so a null root fails here with a clear message instead
    // of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new LayoutCrashReportItemBinding((LinearLayout) rootView);
  }
}
