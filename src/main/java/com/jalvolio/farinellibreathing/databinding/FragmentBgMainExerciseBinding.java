/*
 * Binds the views of the fragment_bg_main_exercise layout to typed final fields, so callers can
 * reach them without their own lookups. A binding is made either by inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a view that was already inflated. bind
 * looks up each required child by id and wraps the two included count-display layouts in their own
 * LayoutCountDisplayBinding. Only after that does it call the private constructor, so every
 * instance that exists holds all of its views. The class keeps no other state, and the views
 * themselves remain part of the inflated hierarchy.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class FragmentBgMainExerciseBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBg;

  @NonNull
  public final TextView breathCountNum;

  @NonNull
  public final TextView breathPhaseText;

  /**
   * This is a nested binding, not a view: its root is the included view found under
   * R.id.current_count_display, and its children are reached through its own fields.
   */
  @NonNull
  public final LayoutCountDisplayBinding currentCountDisplay;

  @NonNull
  public final LayoutCountDisplayBinding endCountDisplay;

  @NonNull
  public final FrameLayout exitButton;

  /**
   * Guidelines are required like every other field, so removing any guideline id from the layout
   * makes bind throw, even if nothing reads the field.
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
  public final Guideline innerMargin1;

  @NonNull
  public final Guideline innerMargin2;

  @NonNull
  public final ImageView metronomeIcon;

  @NonNull
  public final FrameLayout pauseButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressBg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * The constructor only stores its arguments. It is private, so instances come only from bind,
   * which has already checked each argument for null.
   */
  private FragmentBgMainExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBg, @NonNull TextView breathCountNum,
      @NonNull TextView breathPhaseText, @NonNull LayoutCountDisplayBinding currentCountDisplay,
      @NonNull LayoutCountDisplayBinding endCountDisplay, @NonNull FrameLayout exitButton,
      @NonNull Guideline gap, @NonNull Guideline guidelineBottom1,
      @NonNull Guideline guidelineBottom2, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull Guideline innerMargin1,
      @NonNull Guideline innerMargin2, @NonNull ImageView metronomeIcon,
      @NonNull FrameLayout pauseButton, @NonNull ProgressBar progressBar,
      @NonNull ImageView progressBg, @NonNull TextView titleText, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.actionBarBg = actionBarBg;
    this.breathCountNum = breathCountNum;
    this.breathPhaseText = breathPhaseText;
    this.currentCountDisplay = currentCountDisplay;
    this.endCountDisplay = endCountDisplay;
    this.exitButton = exitButton;
    this.gap = gap;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.innerMargin1 = innerMargin1;
    this.innerMargin2 = innerMargin2;
    this.metronomeIcon = metronomeIcon;
    this.pauseButton = pauseButton;
    this.progressBar = progressBar;
    this.progressBg = progressBg;
    this.titleText = titleText;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBgMainExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build LayoutParams from, and the
    // root's layout_ attributes in the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBgMainExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent is used only to
    // generate matching LayoutParams. Attaching is done separately below, which keeps the returned
    // view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bg_main_exercise, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so if a lookup then throws, the view stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBgMainExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so when a null result breaks out of this labelled block,
    // id still names the view that was absent. The checks run in field order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.action_bar_bg;
      ImageView actionBarBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBg == null) {
        break missingId;
      }

      id = R.id.breath_count_num;
      TextView breathCountNum = ViewBindings.findChildViewById(rootView, id);
      if (breathCountNum == null) {
        break missingId;
      }

      id = R.id.breath_phase_text;
      TextView breathPhaseText = ViewBindings.findChildViewById(rootView, id);
      if (breathPhaseText == null) {
        break missingId;
      }

      id = R.id.current_count_display;
      // An included layout is looked up as a plain View, because its root type is the concern of
      // the nested binding.
      View currentCountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (currentCountDisplay == null) {
        break missingId;
      }
      // LayoutCountDisplayBinding.bind makes its own required-view checks on the included view. If
      // it throws, the views after this one are never checked.
      LayoutCountDisplayBinding binding_currentCountDisplay = LayoutCountDisplayBinding.bind(currentCountDisplay);

      id = R.id.end_count_display;
      View endCountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (endCountDisplay == null) {
        break missingId;
      }
      LayoutCountDisplayBinding binding_endCountDisplay = LayoutCountDisplayBinding.bind(endCountDisplay);

      id = R.id.exit_button;
      FrameLayout exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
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

      id = R.id.innerMargin1;
      Guideline innerMargin1 = ViewBindings.findChildViewById(rootView, id);
      if (innerMargin1 == null) {
        break missingId;
      }

      id = R.id.innerMargin2;
      Guideline innerMargin2 = ViewBindings.findChildViewById(rootView, id);
      if (innerMargin2 == null) {
        break missingId;
      }

      id = R.id.metronome_icon;
      ImageView metronomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (metronomeIcon == null) {
        break missingId;
      }

      id = R.id.pause_button;
      FrameLayout pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      ImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-view
      // error.
      return new FragmentBgMainExerciseBinding((ConstraintLayout) rootView, actionBarBg,
          breathCountNum, breathPhaseText, binding_currentCountDisplay, binding_endCountDisplay,
          exitButton, gap, guidelineBottom1, guidelineBottom2, guidelineMid, guidelineTop,
          innerMargin1, innerMargin2, metronomeIcon, pauseButton, progressBar, progressBg,
          titleText, verticalLeft, verticalRight, voiceIcon);
    }
    // Example: if the layout lacks the gap guideline, id is still R.id.gap at this point.
    // getResourceName gives its full package:type/entry name ending in id/gap, and the message
    // reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
