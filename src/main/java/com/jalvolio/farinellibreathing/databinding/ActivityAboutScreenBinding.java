/*
 * Holds typed references to the views of the about-screen layout, so callers can reach each one
 * without looking it up again. An instance comes either from inflate, which builds
 * R.layout.activity_about_screen and hands its root to bind, or from calling bind directly on an
 * existing view tree. bind searches for each required child id in a fixed sequence and builds the
 * object only when all nine are found. The first id that is not found ends the search, and bind
 * throws a NullPointerException naming that id. The fields are final and set once, so an instance
 * stays tied to the one view tree it was bound to.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class ActivityAboutScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the supplied view to ConstraintLayout,
   * so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout exitButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView latestVersionInstalled;

  @NonNull
  public final Button openSourceLicensesBtn;

  @NonNull
  public final Button privacyPolicyBtn;

  @NonNull
  public final Button termsOfUseBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityAboutScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout exitButton,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView latestVersionInstalled, @NonNull Button openSourceLicensesBtn,
      @NonNull Button privacyPolicyBtn, @NonNull Button termsOfUseBtn, @NonNull TextView title,
      @NonNull TextView versionNumber) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.exitButton = exitButton;
    this.fragmentContainer = fragmentContainer;
    this.latestVersionInstalled = latestVersionInstalled;
    this.openSourceLicensesBtn = openSourceLicensesBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.termsOfUseBtn = termsOfUseBtn;
    this.title = title;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no layout parameters derived from a parent
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching stays under this method's control. The
    // parent is still passed so the root's layout parameters can be resolved against it. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_about_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the labelled block is
    // left with id still set to that lookup, so the code after the block reports the first missing
    // view rather than a later one.
    int id;
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.exit_button;
      FrameLayout exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.latest_version_installed;
      TextView latestVersionInstalled = ViewBindings.findChildViewById(rootView, id);
      if (latestVersionInstalled == null) {
        break missingId;
      }

      id = R.id.open_source_licenses_btn;
      Button openSourceLicensesBtn = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicensesBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      Button privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.terms_of_use_btn;
      Button termsOfUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      return new ActivityAboutScreenBinding((ConstraintLayout) rootView, buttonsContainer,
          exitButton, fragmentContainer, latestVersionInstalled, openSourceLicensesBtn,
          privacyPolicyBtn, termsOfUseBtn, title, versionNumber);
    }
    // getResourceName returns the qualified name, for example package:id/exit_button when
    // buttons_container was found but exit_button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
