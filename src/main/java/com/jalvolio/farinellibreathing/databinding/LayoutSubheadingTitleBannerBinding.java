/*
 * Wraps a subheading banner whose root is a LinearLayout holding one TextView. bind takes the
 * banner directly from the root and only looks up the text by id, throwing a NullPointerException
 * with its resource name when absent.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSubheadingTitleBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout subheadingBanner;

  @NonNull
  public final TextView subheadingTxt;

  private LayoutSubheadingTitleBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout subheadingBanner, @NonNull TextView subheadingTxt) {
    this.rootView = rootView;
    this.subheadingBanner = subheadingBanner;
    this.subheadingTxt = subheadingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubheadingTitleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubheadingTitleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_subheading_title_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubheadingTitleBannerBinding bind(@NonNull View rootView) {
    // The banner is the root view itself, so it is taken by cast rather than by a child lookup; a
    // root that is not a LinearLayout throws ClassCastException here.
    LinearLayout subheadingBanner = (LinearLayout) rootView;

    // Only one child is required, so no labelled block is needed; a miss throws straight away,
    // e.g. naming com.jalvolio.farinellibreathing:id/subheading_txt.
    int id = R.id.subheading_txt;
    TextView subheadingTxt = ViewBindings.findChildViewById(rootView, id);
    if (subheadingTxt == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and subheadingBanner refer to the same object, so getRoot() and subheadingBanner
    // are interchangeable.
    return new LayoutSubheadingTitleBannerBinding((LinearLayout) rootView, subheadingBanner,
        subheadingTxt);
  }
}
