/*
 * Builds a set of typed references to the named views of the activity_main_exercise layout, rooted
 * at a MotionLayout. The two inflate methods inflate the layout and pass its root to bind. bind
 * looks up each child by ID in a fixed order and wraps the two count-display includes in nested
 * LayoutCountDisplayBinding objects. It then hands everything to the private constructor. All
 * fields are final, so one binding stays tied to one inflated hierarchy, and inflating again
 * produces a new, separate binding. If a lookup finds nothing, binding stops with a
 * NullPointerException naming that ID.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.ExpandingBreathingCircle;
import com.jalvolio.farinellibreathing.GlowingProgressBar;
import com.jalvolio.farinellibreathing.R;

/**
 * Implements ViewBinding, so getRoot exposes the top-level MotionLayout for callers that need the
 * whole hierarchy as one View.
 */
public final class ActivityMainExerciseBinding implements ViewBinding {
  /**
   * This holds the same object as activityMainExerciseMotionLayout, because bind casts the root to
   * MotionLayout for both constructor arguments.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView actionBarBg;

  @NonNull
  public final MotionLayout activityMainExerciseMotionLayout;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView breathCountNum;

  @NonNull
  public final TextView breathPhaseText;

  /**
   * This holds a nested binding, not a View: the view found under current_count_display is passed
   * to LayoutCountDisplayBinding.bind, so its inner children are reached through this field.
   */
  @NonNull
  public final LayoutCountDisplayBinding currentCountDisplay;

  @NonNull
  public final GlowingProgressBar customProgressBar;

  /**
   * Binds the same included layout class as currentCountDisplay, but it is a separate instance
   * over a different subtree.
   */
  @NonNull
  public final LayoutCountDisplayBinding endCountDisplay;

  @NonNull
  public final FrameLayout exitButton;

  @NonNull
  public final ExpandingBreathingCircle expandingBreathingCircle;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Guideline fields are ConstraintLayout helper views, and bind treats them like visible widgets:
   * removing one from the layout makes binding fail.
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
  public final ImageView offlineAdView;

  @NonNull
  public final FrameLayout pauseButton;

  @NonNull
  public final ImageView pauseOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout resumeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout txtBreathPhaseNumContainer;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can be null.
   * Arguments are positional, so adding a view means adding a field, a parameter and an argument
   * in bind in matching order.
   */
  private ActivityMainExerciseBinding(@NonNull MotionLayout rootView, @NonNull ImageView actionBarBg,
      @NonNull MotionLayout activityMainExerciseMotionLayout, @NonNull FrameLayout adViewContainer,
      @NonNull TextView breathCountNum, @NonNull TextView breathPhaseText,
      @NonNull LayoutCountDisplayBinding currentCountDisplay, @NonNull GlowingProgressBar customProgressBar,
      @NonNull LayoutCountDisplayBinding endCountDisplay, @NonNull FrameLayout exitButton,
      @NonNull ExpandingBreathingCircle expandingBreathingCircle,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Guideline gap,
      @NonNull Guideline guidelineBottom1, @NonNull Guideline guidelineBottom2,
      @NonNull Guideline guidelineMid, @NonNull Guideline guidelineTop,
      @NonNull Guideline innerMargin1, @NonNull Guideline innerMargin2,
      @NonNull ImageView metronomeIcon, @NonNull ImageView offlineAdView,
      @NonNull FrameLayout pauseButton, @NonNull ImageView pauseOverlay,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout resumeButton,
      @NonNull TextView titleText, @NonNull LinearLayout txtBreathPhaseNumContainer,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalRight,
      @NonNull ImageView voiceIcon) {
    // These assignments only store references; nothing is inflated or searched here.
    this.rootView = rootView;
    this.actionBarBg = actionBarBg;
    this.activityMainExerciseMotionLayout = activityMainExerciseMotionLayout;
    this.adViewContainer = adViewContainer;
    this.breathCountNum = breathCountNum;
    this.breathPhaseText = breathPhaseText;
    this.currentCountDisplay = currentCountDisplay;
    this.customProgressBar = customProgressBar;
    this.endCountDisplay = endCountDisplay;
    this.exitButton = exitButton;
    this.expandingBreathingCircle = expandingBreathingCircle;
    this.fragmentContainer = fragmentContainer;
    this.gap = gap;
    this.guidelineBottom1 = guidelineBottom1;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.innerMargin1 = innerMargin1;
    this.innerMargin2 = innerMargin2;
    this.metronomeIcon = metronomeIcon;
    this.offlineAdView = offlineAdView;
    this.pauseButton = pauseButton;
    this.pauseOverlay = pauseOverlay;
    this.progressBar = progressBar;
    this.resumeButton = resumeButton;
    this.titleText = titleText;
    this.txtBreathPhaseNumContainer = txtBreathPhaseNumContainer;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
    this.voiceIcon = voiceIcon;
  }

  /**
   * Returns the outermost MotionLayout that bind received, not a child view.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until the view is added to some parent.
   */
  @NonNull
  public static ActivityMainExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because the inflater would otherwise return the parent
    // instead of the layout root, and bind needs the root to cast it to MotionLayout. Passing
    // parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_main_exercise, parent, false);
    // A caller asking to attach must supply a non-null parent, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so attaching first does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static ActivityMainExerciseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its ID.
    int id;
    missingId: {
      id = R.id.action_bar_bg;
      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under this ID fails with ClassCastException rather than being skipped.
      ImageView actionBarBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBg == null) {
        break missingId;
      }

      // No lookup here: the root is the MotionLayout. A root of another type throws
      // ClassCastException at this point, but only after action_bar_bg has been found.
      MotionLayout activityMainExerciseMotionLayout = (MotionLayout) rootView;

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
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
      // The included layout's root is fetched as a plain View and bound on the next line.
      View currentCountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (currentCountDisplay == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required children, this nested bind throws
      // before any later lookups in this method run.
      LayoutCountDisplayBinding binding_currentCountDisplay = LayoutCountDisplayBinding.bind(currentCountDisplay);

      id = R.id.custom_progressBar;
      GlowingProgressBar customProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (customProgressBar == null) {
        break missingId;
      }

      id = R.id.end_count_display;
      View endCountDisplay = ViewBindings.findChildViewById(rootView, id);
      if (endCountDisplay == null) {
        break missingId;
      }
      // Same nesting as currentCountDisplay. A failure inside this include is reported by the
      // nested binding, not through this method's id variable.
      LayoutCountDisplayBinding binding_endCountDisplay = LayoutCountDisplayBinding.bind(endCountDisplay);

      id = R.id.exit_button;
      FrameLayout exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.expanding_breathing_circle;
      ExpandingBreathingCircle expandingBreathingCircle = ViewBindings.findChildViewById(rootView, id);
      if (expandingBreathingCircle == null) {
        break missingId;
      }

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

      id = R.id.offline_ad_view;
      ImageView offlineAdView = ViewBindings.findChildViewById(rootView, id);
      if (offlineAdView == null) {
        break missingId;
      }

      id = R.id.pause_button;
      FrameLayout pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.pause_overlay;
      ImageView pauseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pauseOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resume_button;
      FrameLayout resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txt_breath_phase_num_container;
      LinearLayout txtBreathPhaseNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtBreathPhaseNumContainer == null) {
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

      // Reached only when every lookup above succeeded. The root is cast again rather than reusing
      // the local, giving the same object for both rootView and activityMainExerciseMotionLayout.
      return new ActivityMainExerciseBinding((MotionLayout) rootView, actionBarBg,
          activityMainExerciseMotionLayout, adViewContainer, breathCountNum, breathPhaseText,
          binding_currentCountDisplay, customProgressBar, binding_endCountDisplay, exitButton,
          expandingBreathingCircle, fragmentContainer, gap, guidelineBottom1, guidelineBottom2,
          guidelineMid, guidelineTop, innerMargin1, innerMargin2, metronomeIcon, offlineAdView,
          pauseButton, pauseOverlay, progressBar, resumeButton, titleText,
          txtBreathPhaseNumContainer, verticalLeft, verticalRight, voiceIcon);
    }
    // id still holds the last ID tried, which is the first one in lookup order that was not found.
    // getResourceName gives the full "package:type/entry" form, so a missing voice icon is
    // reported as "com.jalvolio.farinellibreathing:id/voice_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, makes a mismatch between
    // layout and binding show up when bind is called rather than at the first use of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
