/*
 * Wraps a settings row with a title, a subtitle inside a text container, and an arrow image.
 * Inflation funnels through the three-argument inflate into bind, which checks the four children
 * in the order arrow, sub text, text, container and builds the binding only when all are present;
 * getRoot then returns the row's ConstraintLayout.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSettingsScreenListItemWithSubheadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listArrow;

  @NonNull
  public final TextView listSubText;

  @NonNull
  public final TextView listText;

  @NonNull
  public final LinearLayout textContainer;

  private LayoutSettingsScreenListItemWithSubheadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listArrow, @NonNull TextView listSubText, @NonNull TextView listText,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.listArrow = listArrow;
    this.listSubText = listSubText;
    this.listText = listText;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsScreenListItemWithSubheadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and without attaching, so the caller must
    // place getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsScreenListItemWithSubheadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from that parent while
    // still returning the row root, which bind needs instead of the parent.
    View root = inflater.inflate(R.layout.layout_settings_screen_list_item_with_subheading, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsScreenListItemWithSubheadingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id assigned before a break, so the error names the first absent child; if
    // list_sub_text and text_container were both missing, the message reports list_sub_text, as it
    // is checked first.
    missingId: {
      id = R.id.list_arrow;
      ImageView listArrow = ViewBindings.findChildViewById(rootView, id);
      if (listArrow == null) {
        break missingId;
      }

      id = R.id.list_sub_text;
      TextView listSubText = ViewBindings.findChildViewById(rootView, id);
      if (listSubText == null) {
        break missingId;
      }

      id = R.id.list_text;
      TextView listText = ViewBindings.findChildViewById(rootView, id);
      if (listText == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new LayoutSettingsScreenListItemWithSubheadingBinding((ConstraintLayout) rootView,
          listArrow, listSubText, listText, textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
