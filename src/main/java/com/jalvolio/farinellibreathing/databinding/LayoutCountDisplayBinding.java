/*
 * Holds the clock icon and the two count texts of layout_count_display, with its ConstraintLayout
 * root. Inflating goes through bind, which checks clock_icon, currentCountNum and currentCountText
 * in that order. A null lookup ends the check and reports the id it failed on as a
 * NullPointerException. The root's view is passed to bind, so two includes of this layout each
 * give a binding that holds only that include's own views.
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
 * Views of layout_count_display, the count card of the exercise screen. Both cards of a screen reuse it, so each is bound from its own include.
 */
public final class LayoutCountDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView currentCountNum;

  @NonNull
  public final TextView currentCountText;

  private LayoutCountDisplayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clockIcon, @NonNull TextView currentCountNum, @NonNull TextView currentCountText) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.currentCountNum = currentCountNum;
    this.currentCountText = currentCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when asked, the root is added to parent below, which then must not be
    // null.
    View root = inflater.inflate(R.layout.layout_count_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountDisplayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.clock_icon;
      // findChildViewById searches under this root only, which keeps the two included count cards
      // apart.
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.currentCountNum;
      TextView currentCountNum = ViewBindings.findChildViewById(rootView, id);
      if (currentCountNum == null) {
        break missingId;
      }

      id = R.id.currentCountText;
      TextView currentCountText = ViewBindings.findChildViewById(rootView, id);
      if (currentCountText == null) {
        break missingId;
      }

      // Reached only if all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutCountDisplayBinding((ConstraintLayout) rootView, clockIcon, currentCountNum, currentCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the id to its resource name so the exception says which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
