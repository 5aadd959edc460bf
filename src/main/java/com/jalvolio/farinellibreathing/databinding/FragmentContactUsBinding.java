/*
 * Binds the views of the fragment_contact_us layout to typed final fields, with the same
 * inflate-then-bind flow as the other bindings. bind looks up each required child by id, in field
 * order. The included crash-report and screenshot layouts are wrapped in nested bindings. The root
 * itself is exposed a second time as contactUsFragment without any lookup. Only when every view is
 * present does the private constructor run, so no instance ever has a missing field.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBg;

  /**
   * Refers to the same object as rootView and getRoot; bind takes it from the root itself instead
   * of searching for an id.
   */
  @NonNull
  public final ConstraintLayout contactUsFragment;

  /**
   * A nested binding over the included view with id crash_report_item; its children are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutCrashReportItemBinding crashReportItem;

  @NonNull
  public final EditText descriptionEdittext;

  @NonNull
  public final ImageView emailBarBg;

  @NonNull
  public final ImageView emailInfo;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final EditText enterEmailEdittext;

  @NonNull
  public final FrameLayout exitButton;

  /**
   * Must be a FragmentContainerView, because the looked-up view is assigned to a variable of that
   * type in bind.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * line and line2 are typed as plain View, so a view of any class carrying these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LayoutScreenshotItemBinding screenshotItem;

  @NonNull
  public final ImageView submitBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * The constructor only stores its arguments. Being private, it is reached only through bind,
   * after every argument has been checked for null.
   */
  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBg, @NonNull ConstraintLayout contactUsFragment,
      @NonNull LayoutCrashReportItemBinding crashReportItem,
      @NonNull EditText descriptionEdittext, @NonNull ImageView emailBarBg,
      @NonNull ImageView emailInfo, @NonNull TextView emailTxt,
      @NonNull EditText enterEmailEdittext, @NonNull FrameLayout exitButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline guidelineBottom,
      @NonNull View line, @NonNull View line2, @NonNull LayoutScreenshotItemBinding screenshotItem,
      @NonNull ImageView submitBtn, @NonNull TextView title, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.actionBarBg = actionBarBg;
    this.contactUsFragment = contactUsFragment;
    this.crashReportItem = crashReportItem;
    this.descriptionEdittext = descriptionEdittext;
    this.emailBarBg = emailBarBg;
    this.emailInfo = emailInfo;
    this.emailTxt = emailTxt;
    this.enterEmailEdittext = enterEmailEdittext;
    this.exitButton = exitButton;
    this.fragmentContainer = fragmentContainer;
    this.guidelineBottom = guidelineBottom;
    this.line = line;
    this.line2 = line2;
    this.screenshotItem = screenshotItem;
    this.submitBtn = submitBtn;
    this.title = title;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into
    // LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the call returns the layout's own root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it. The view is
    // attached before bind runs, so it remains attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first required view
    // that was not found.
    missingId: {
      id = R.id.action_bar_bg;
      ImageView actionBarBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBg == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, before any later missing view can be reported.
      ConstraintLayout contactUsFragment = (ConstraintLayout) rootView;

      id = R.id.crash_report_item;
      View crashReportItem = ViewBindings.findChildViewById(rootView, id);
      if (crashReportItem == null) {
        break missingId;
      }
      // LayoutCrashReportItemBinding.bind checks the included layout's own children. If it throws,
      // the lookups from description_edittext onward are skipped.
      LayoutCrashReportItemBinding binding_crashReportItem = LayoutCrashReportItemBinding.bind(crashReportItem);

      id = R.id.description_edittext;
      EditText descriptionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdittext == null) {
        break missingId;
      }

      id = R.id.email_bar_bg;
      ImageView emailBarBg = ViewBindings.findChildViewById(rootView, id);
      if (emailBarBg == null) {
        break missingId;
      }

      id = R.id.email_info;
      ImageView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.enter_email_edittext;
      EditText enterEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (enterEmailEdittext == null) {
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

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.screenshot_item;
      View screenshotItem = ViewBindings.findChildViewById(rootView, id);
      if (screenshotItem == null) {
        break missingId;
      }
      // The screenshot layout is checked by its own binding, before submit_btn, title and the two
      // vertical guidelines.
      LayoutScreenshotItemBinding binding_screenshotItem = LayoutScreenshotItemBinding.bind(screenshotItem);

      id = R.id.submit_btn;
      ImageView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalLeft;
      Guideline verticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (verticalLeft == null) {
        break missingId;
      }

      id = R.id.verticalRight;
      Guideline verticalRight = ViewBindings.findChildViewById(rootView, id);
      if (verticalRight == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((ConstraintLayout) rootView, actionBarBg,
          contactUsFragment, binding_crashReportItem, descriptionEdittext, emailBarBg, emailInfo,
          emailTxt, enterEmailEdittext, exitButton, fragmentContainer, guidelineBottom, line, line2,
          binding_screenshotItem, submitBtn, title, verticalLeft, verticalRight);
    }
    // Example: if description_edittext is absent but everything before it exists, id still holds
    // R.id.description_edittext. The exception message then ends with that view's full
    // package:id/description_edittext resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
