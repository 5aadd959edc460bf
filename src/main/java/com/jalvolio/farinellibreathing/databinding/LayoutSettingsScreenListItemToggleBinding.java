/*
 * Wraps one inflated settings row made of an icon, a switch and a label. inflate loads the row
 * layout, optionally adds it to a parent, then passes the root to bind, which finds the three
 * children by id and stores them with the root in final fields. bind either returns a binding with
 * every field filled or throws, so callers never see a null widget.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSettingsScreenListItemToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView listIcon;

  @NonNull
  public final SwitchCompat listSwitch;

  @NonNull
  public final TextView listText;

  private LayoutSettingsScreenListItemToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listIcon, @NonNull SwitchCompat listSwitch, @NonNull TextView listText) {
    this.rootView = rootView;
    this.listIcon = listIcon;
    this.listSwitch = listSwitch;
    this.listText = listText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsScreenListItemToggleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsScreenListItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself, not the parent; a non-null
    // parent still supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.layout_settings_screen_list_item_toggle, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsScreenListItemToggleBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception names the first missing view, e.g.
    // "com.jalvolio.farinellibreathing:id/list_icon".
    missingId: {
      id = R.id.list_icon;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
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

      // Reached only after all three lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new LayoutSettingsScreenListItemToggleBinding((ConstraintLayout) rootView, listIcon,
          listSwitch, listText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
