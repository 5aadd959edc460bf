/*
 * Holds the arrow image and label text of layout_settings_screen_list_item_arrow, with its
 * ConstraintLayout root. inflate inflates detached, attaches to parent only when asked, and hands
 * the root to bind. bind checks list_arrow and then list_text, and throws NullPointerException
 * naming the first one missing. Rows reuse these ids, so each binding must start from its own
 * row's root.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

/**
 * Views of layout_settings_screen_list_item_arrow, a settings row with a label and an arrow.
 */
public final class LayoutSettingsScreenListItemArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final TextView listText;

  private LayoutSettingsScreenListItemArrowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView listArrow, @NonNull TextView listText) {
    this.rootView = rootView;
    this.listArrow = listArrow;
    this.listText = listText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsScreenListItemArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsScreenListItemArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_settings_screen_list_item_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsScreenListItemArrowBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.list_arrow;
      // findChildViewById looks only under this row, so rows sharing ids don't mix.
      ImageView listArrow = ViewBindings.findChildViewById(rootView, id);
      if (listArrow == null) {
        break missingId;
      }

      id = R.id.list_text;
      TextView listText = ViewBindings.findChildViewById(rootView, id);
      if (listText == null) {
        break missingId;
      }

      // Built only when both views are found; a root that isn't a ConstraintLayout makes the cast
      // throw.
      return new LayoutSettingsScreenListItemArrowBinding((ConstraintLayout) rootView, listArrow, listText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name tells which required id the row layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
