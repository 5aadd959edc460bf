/*
 * Holds the checkbox and image view of layout_screenshot_item, with its LinearLayout root. The
 * inflate overloads inflate without attaching, add the root to parent when asked, and call bind.
 * bind looks up checkbox and then img_placeholder inside the root. A missing view throws
 * NullPointerException carrying that view's resource name.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

/**
 * Views of layout_screenshot_item: the picked image and the checkbox that keeps it in the report.
 */
public final class LayoutScreenshotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgPlaceholder;

  private LayoutScreenshotItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull ImageView imgPlaceholder) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.imgPlaceholder = imgPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_screenshot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves the failed one there for the
    // error.
    missingId: {
      id = R.id.checkbox;
      // Searched only under this root, so each list item binds its own checkbox.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_placeholder;
      ImageView imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      // Built only when both views exist; the root must be a LinearLayout for the cast.
      return new LayoutScreenshotItemBinding((LinearLayout) rootView, checkbox, imgPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
