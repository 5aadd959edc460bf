/*
 * Holds typed references to the views of the main-screen layout, whose root is a MotionLayout.
 * inflate builds R.layout.activity_main and hands the root to bind, and bind can also wrap a tree
 * that already exists. bind checks eighteen required ids in a fixed sequence and wraps the toolbar
 * and both count cards in their own binding classes. It returns an instance only when every lookup
 * succeeds, and the first failed lookup throws a NullPointerException naming the missing id. The
 * root is exposed twice, through getRoot and through activityMainMotionLayout, and both refer to
 * the same object.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the supplied view to MotionLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Holds the binding that LayoutActionToolbarBinding.bind returns for the action_toolbar child,
   * not the raw view.
   */
  @NonNull
  public final LayoutActionToolbarBinding actionToolbar;

  /**
   * The same object as rootView, taken by casting the root in bind rather than by an id lookup, so
   * it is never reported as missing.
   */
  @NonNull
  public final MotionLayout activityMainMotionLayout;

  @NonNull
  public final ImageView countIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final CoordinatorLayout dialogUpdateApp;

  /**
   * startCountCard and endCountCard use the same binding class over two different children, so
   * they are separate instances with separate inner views.
   */
  @NonNull
  public final LayoutSetupScreenCountCardBinding endCountCard;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The guideline fields below are bound like any other view. A layout without one of them fails
   * bind just as it would for a missing widget.
   */
  @NonNull
  public final Guideline gap;

  @NonNull
  public final Guideline guidelineBottom1;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView myPersonalCount;

  @NonNull
  public final ImageView startButtonBg;

  @NonNull
  public final TextView startButtonText;

  @NonNull
  public final LayoutSetupScreenCountCardBinding startCountCard;

  @NonNull
  public final Guideline trophyGuideline;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Private, so instances come only from bind once every argument has been found.
   */
  private ActivityMainBinding(@NonNull MotionLayout rootView,
      @NonNull LayoutActionToolbarBinding actionToolbar,
      @NonNull MotionLayout activityMainMotionLayout, @NonNull ImageView countIcon,
      @NonNull TextView countText, @NonNull CoordinatorLayout dialogUpdateApp,
      @NonNull LayoutSetupScreenCountCardBinding endCountCard,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline gap,
      @NonNull Guideline guidelineBottom1, @NonNull Guideline guidelineBottom2,
      @NonNull Guideline guidelineMid, @NonNull Guideline guidelineTop,
      @NonNull TextView myPersonalCount, @NonNull ImageView startButtonBg,
      @NonNull TextView startButtonText, @NonNull LayoutSetupScreenCountCardBinding startCountCard,
      @NonNull Guideline trophyGuideline, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.actionToolbar = actionToolbar;
    this.activityMainMotionLayout = activityMainMotionLayout;
    this.countIcon = countIcon;
    this.countText = countText;
    this.dialogUpdateApp = dialogUpdateApp;
    this.endCountCard = endCountCard;
    this.fragmentContainer = fragmentContainer;
    this.gap = gap;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.myPersonalCount = myPersonalCount;
    this.startButtonBg = startButtonBg;
    this.startButtonText = startButtonText;
    this.startCountCard = startCountCard;
    this.trophyGuideline = trophyGuideline;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is passed only so layout parameters resolve
    // against it. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails and the labelled block is left, this
    // still holds the id that failed, and the message names the first absent view.
    int id;
    missingId: {
      id = R.id.action_toolbar;
      // Looked up as a plain View because its typed wrapper is built on the next step.
      View actionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbar == null) {
        break missingId;
      }
      // Runs before any other top-level id is checked. Any failure this nested bind raises
      // therefore comes ahead of the checks for countIcon and later ids.
      LayoutActionToolbarBinding actionToolbarBinding = LayoutActionToolbarBinding.bind(actionToolbar);

      // No lookup and no change to id here. If the root is not a MotionLayout, the result is a
      // ClassCastException right after the toolbar step, not the missing-view error.
      MotionLayout activityMainMotionLayout = (MotionLayout) rootView;

      id = R.id.countIcon;
      ImageView countIcon = ViewBindings.findChildViewById(rootView, id);
      if (countIcon == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dialog_updateApp;
      CoordinatorLayout dialogUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpdateApp == null) {
        break missingId;
      }

      id = R.id.end_count_card;
      View endCountCard = ViewBindings.findChildViewById(rootView, id);
      if (endCountCard == null) {
        break missingId;
      }
      // The end card is wrapped right after it is found, ahead of the lookups from
      // fragment_container onward. Binding follows the id sequence, not the card order on screen.
      LayoutSetupScreenCountCardBinding endCountCardBinding = LayoutSetupScreenCountCardBinding.bind(endCountCard);

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.gap;
      Guideline gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.guidelineBottom1;
      Guideline guidelineBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom1 == null) {
        break missingId;
      }

      id = R.id.guidelineBottom2;
      Guideline guidelineBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom2 == null) {
        break missingId;
      }

      id = R.id.guidelineMid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.myPersonalCount;
      TextView myPersonalCount = ViewBindings.findChildViewById(rootView, id);
      if (myPersonalCount == null) {
        break missingId;
      }

      id = R.id.start_button_bg;
      ImageView startButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (startButtonBg == null) {
        break missingId;
      }

      id = R.id.start_button_text;
      TextView startButtonText = ViewBindings.findChildViewById(rootView, id);
      if (startButtonText == null) {
        break missingId;
      }

      id = R.id.start_count_card;
      View startCountCard = ViewBindings.findChildViewById(rootView, id);
      if (startCountCard == null) {
        break missingId;
      }
      // Second use of the same binding class, this time on the start_count_card child. This is the
      // last nested bind before the three guideline lookups.
      LayoutSetupScreenCountCardBinding startCountCardBinding = LayoutSetupScreenCountCardBinding.bind(startCountCard);

      id = R.id.trophyGuideline;
      Guideline trophyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (trophyGuideline == null) {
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

      // The root is cast to MotionLayout a second time for rootView, so rootView and
      // activityMainMotionLayout hold the same reference.
      return new ActivityMainBinding((MotionLayout) rootView, actionToolbarBinding,
          activityMainMotionLayout, countIcon, countText, dialogUpdateApp, endCountCardBinding,
          fragmentContainer, gap, guidelineBottom1, guidelineBottom2, guidelineMid, guidelineTop,
          myPersonalCount, startButtonBg, startButtonText, startCountCardBinding, trophyGuideline,
          verticalLeft, verticalRight);
    }
    // Example: if action_toolbar, countIcon and countText are all found but dialog_updateApp is
    // absent, the message ends with package:id/dialog_updateApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
