/*
 * Wraps a dialog line made of an arrow image, a checkbox and a text view in a ConstraintLayout.
 * inflate creates the layout and routes its root to bind, which finds the three children in the
 * order arrow, checkbox, text and returns a binding with all of them, or throws a
 * NullPointerException naming the first one not found.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class LayoutSysinfoDialogTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CheckBox infoCheckbox;

  @NonNull
  public final TextView infoText;

  private LayoutSysinfoDialogTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull CheckBox infoCheckbox, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.infoCheckbox = infoCheckbox;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSysinfoDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSysinfoDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, comes back for bind; attaching is
    // decided by the flag below and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_sysinfo_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSysinfoDialogTextBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves the block with id pointing at that view, e.g.
    // "com.jalvolio.farinellibreathing:id/info_checkbox" when only the checkbox is absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.info_checkbox;
      CheckBox infoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (infoCheckbox == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // All three lookups passed; the cast requires the layout's root element to be a
      // ConstraintLayout.
      return new LayoutSysinfoDialogTextBinding((ConstraintLayout) rootView, arrow, infoCheckbox,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
