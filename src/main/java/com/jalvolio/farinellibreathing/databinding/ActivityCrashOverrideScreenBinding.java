/*
 * Holds typed references to the views of the crash-override layout, including two nested bindings
 * for included sub-layouts. inflate builds R.layout.activity_crash_override_screen and passes the
 * root to bind, and bind can also be called on a tree that already exists. bind looks up seventeen
 * required ids in sequence. As soon as the crash-report child and the screenshot child are found,
 * it wraps each in its own binding class. It constructs the object only after every lookup
 * succeeds. The first lookup that returns null ends the search and raises a NullPointerException
 * naming that id. All fields are final and are assigned once by the private constructor.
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

public final class ActivityCrashOverrideScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the supplied view to ConstraintLayout,
   * so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBg;

  /**
   * Holds the binding that LayoutCrashReportItemBinding.bind returns for the child with id
   * crash_report_item, not the child view itself. Callers reach the views inside it through this
   * object.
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

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * line and line2 are typed as plain View, so callers get only the general View methods on them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Holds the binding that LayoutScreenshotItemBinding.bind returns for the child with id
   * screenshot_item, not the raw child view.
   */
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
   * Private, so instances come only from bind, after each view argument has been found.
   */
  private ActivityCrashOverrideScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBg, @NonNull LayoutCrashReportItemBinding crashReportItem,
      @NonNull EditText descriptionEdittext, @NonNull ImageView emailBarBg,
      @NonNull ImageView emailInfo, @NonNull TextView emailTxt,
      @NonNull EditText enterEmailEdittext, @NonNull FrameLayout exitButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline guidelineBottom,
      @NonNull View line, @NonNull View line2, @NonNull LayoutScreenshotItemBinding screenshotItem,
      @NonNull ImageView submitBtn, @NonNull TextView title, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.actionBarBg = actionBarBg;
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
  public static ActivityCrashOverrideScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashOverrideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so the root's layout
    // parameters resolve against it, and the addView below does any attaching. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_crash_override_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashOverrideScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a lookup fails, the labelled block is left with this still
    // naming that lookup, so the error after the block identifies the first missing id.
    int id;
    missingId: {
      id = R.id.action_bar_bg;
      ImageView actionBarBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBg == null) {
        break missingId;
      }

      id = R.id.crash_report_item;
      // Found as a plain View because its typed wrapper is built separately on the next step.
      View crashReportItem = ViewBindings.findChildViewById(rootView, id);
      if (crashReportItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining top-level lookups. Any failure it raises
      // therefore surfaces ahead of the checks for description_edittext and every later id.
      LayoutCrashReportItemBinding crashReportItemBinding = LayoutCrashReportItemBinding.bind(crashReportItem);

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
      // Wrapped here, after all ids up to line2 have been found and before submit_btn is checked.
      // This keeps nested binding in the same order as the layout's id sequence.
      LayoutScreenshotItemBinding screenshotItemBinding = LayoutScreenshotItemBinding.bind(screenshotItem);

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

      // The cast to ConstraintLayout happens only after all seventeen lookups have passed. A root
      // of another type then fails with a ClassCastException instead of the missing-view error.
      return new ActivityCrashOverrideScreenBinding((ConstraintLayout) rootView, actionBarBg,
          crashReportItemBinding, descriptionEdittext, emailBarBg, emailInfo, emailTxt,
          enterEmailEdittext, exitButton, fragmentContainer, guidelineBottom, line, line2,
          screenshotItemBinding, submitBtn, title, verticalLeft, verticalRight);
    }
    // Example: if every lookup through exit_button succeeds but fragment_container is absent, the
    // message ends with package:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
