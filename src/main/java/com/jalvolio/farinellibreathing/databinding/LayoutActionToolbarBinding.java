/*
 * Holds the root and the two image buttons of layout_action_toolbar, looked up once. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent themselves, and pass
 * it to bind. bind looks up each required child in turn and throws NullPointerException naming the
 * first id it can't find.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

/**
 * Views of layout_action_toolbar: the tutorial and settings buttons of the setup screen.
 */
public final class LayoutActionToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView tutorialButton;

  private LayoutActionToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingsButton, @NonNull ImageView tutorialButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
    this.tutorialButton = tutorialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below, so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.layout_action_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block while id still holds the id just tried,
    // so the error names that view.
    missingId: {
      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.tutorial_button;
      ImageView tutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutActionToolbarBinding((ConstraintLayout) rootView, settingsButton, tutorialButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full "package:type/entry" name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
