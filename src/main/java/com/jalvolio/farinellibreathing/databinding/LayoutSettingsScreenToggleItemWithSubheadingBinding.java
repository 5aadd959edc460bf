/*
 * Wraps a settings toggle row with a title and subtitle in a text container next to a switch.
 * Either inflate overload ends in bind, which resolves the four children by id in a fixed order
 * and returns a binding holding them with the ConstraintLayout root, or else raises a
 * NullPointerException for the first missing child. Fields are final and set once in the private
 * constructor, so a binding always refers to the views of one inflated row.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSettingsScreenToggleItemWithSubheadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listSubText;

  @NonNull
  public final SwitchCompat listSwitch;

  @NonNull
  public final TextView listText;

  @NonNull
  public final LinearLayout textContainer;

  private LayoutSettingsScreenToggleItemWithSubheadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listSubText, @NonNull SwitchCompat listSwitch, @NonNull TextView listText,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.listSubText = listSubText;
    this.listSwitch = listSwitch;
    this.listText = listText;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsScreenToggleItemWithSubheadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsScreenToggleItemWithSubheadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is always this row's root: attachToRoot is false, and the parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_settings_screen_toggle_item_with_subheading, parent,
        false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsScreenToggleItemWithSubheadingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the view that failed, so the message names it, e.g.
    // "com.jalvolio.farinellibreathing:id/text_container" when only the container is absent.
    missingId: {
      id = R.id.list_sub_text;
      TextView listSubText = ViewBindings.findChildViewById(rootView, id);
      if (listSubText == null) {
        break missingId;
      }

      id = R.id.list_switch;
      SwitchCompat listSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listSwitch == null) {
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

      // The cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new LayoutSettingsScreenToggleItemWithSubheadingBinding((ConstraintLayout) rootView,
          listSubText, listSwitch, listText, textContainer);
    }
    // getResourceName gives package, type and entry name, so the message identifies the missing
    // view in full rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
