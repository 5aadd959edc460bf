/*
 * Holds typed references to the six required children of the fragment_tutorial1 layout: three
 * guidelines, a Lottie animation view, and a title and content text. The layout's root must be a
 * MotionLayout. Both inflate overloads pass the new view tree to bind. bind checks each ID in
 * order and either returns a filled binding or throws, naming the first view it could not find.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvolio.farinellibreathing.R;

public final class FragmentTutorial1Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * A Lottie animation view, which plays animations loaded through the Lottie library rather than
   * showing a static image.
   */
  @NonNull
  public final LottieAnimationView swipeRightIndicator;

  @NonNull
  public final TextView whatIsFariContent;

  @NonNull
  public final TextView whatIsFariTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null value for every
   * argument.
   */
  private FragmentTutorial1Binding(@NonNull MotionLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull LottieAnimationView swipeRightIndicator,
      @NonNull TextView whatIsFariContent, @NonNull TextView whatIsFariTitle) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.swipeRightIndicator = swipeRightIndicator;
    this.whatIsFariContent = whatIsFariContent;
    this.whatIsFariTitle = whatIsFariTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation here never attaches, even with a parent; parent only provides layout params. The
   * separate addView call requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id left at that view's ID. Because the checks run in a fixed
    // order, only the first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.swipe_right_indicator;
      LottieAnimationView swipeRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swipeRightIndicator == null) {
        break missingId;
      }

      id = R.id.what_is_fari_content;
      TextView whatIsFariContent = ViewBindings.findChildViewById(rootView, id);
      if (whatIsFariContent == null) {
        break missingId;
      }

      id = R.id.what_is_fari_title;
      TextView whatIsFariTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatIsFariTitle == null) {
        break missingId;
      }

      // Casting the root to MotionLayout throws a ClassCastException if the layout declares a
      // different root type.
      return new FragmentTutorial1Binding((MotionLayout) rootView, guidelineBottom, guidelineMid,
          guidelineTop, swipeRightIndicator, whatIsFariContent, whatIsFariTitle);
    }
    // Runs only after a break. The numeric ID is turned into its resource name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
