/*
 * Wraps a counter card: a name label, a number display, decrement and increment images, and three
 * Guideline views. inflate loads the card and passes its root to bind, which looks up all seven
 * children by id in a fixed order and builds the binding only if each one is found. A missing
 * child stops bind with a NullPointerException naming that child.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSetupScreenCountCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countNameText;

  @NonNull
  public final TextView countNum;

  @NonNull
  public final ImageView decrement;

  /**
   * Guidelines are layout-only views inside the ConstraintLayout; they are still required
   * children, so bind fails if one is absent.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final ImageView increment;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  private LayoutSetupScreenCountCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countNameText, @NonNull TextView countNum, @NonNull ImageView decrement,
      @NonNull Guideline guidelineMid, @NonNull ImageView increment, @NonNull Guideline left,
      @NonNull Guideline right) {
    this.rootView = rootView;
    this.countNameText = countNameText;
    this.countNum = countNum;
    this.decrement = decrement;
    this.guidelineMid = guidelineMid;
    this.increment = increment;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetupScreenCountCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupScreenCountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the returned view for bind; the parent, when non-null,
    // only supplies LayoutParams, and attaching happens on the next step.
    View root = inflater.inflate(R.layout.layout_setup_screen_count_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupScreenCountCardBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups the id left on break decides the message; if only the right guideline is
    // missing, all six earlier checks pass and the error names
    // com.jalvolio.farinellibreathing:id/right.
    missingId: {
      id = R.id.count_name_text;
      TextView countNameText = ViewBindings.findChildViewById(rootView, id);
      if (countNameText == null) {
        break missingId;
      }

      id = R.id.count_num;
      TextView countNum = ViewBindings.findChildViewById(rootView, id);
      if (countNum == null) {
        break missingId;
      }

      id = R.id.decrement;
      ImageView decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageView increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's root element
      // is another type.
      return new LayoutSetupScreenCountCardBinding((ConstraintLayout) rootView, countNameText,
          countNum, decrement, guidelineMid, increment, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
