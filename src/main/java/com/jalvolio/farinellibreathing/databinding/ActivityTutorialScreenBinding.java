/*
 * Binds the tutorial screen layout. inflate inflates the layout resource and passes its root to
 * bind, which finds each child by id and builds the binding once all of them are present. The root
 * is cast and stored twice, as rootView and as activityTutorialMotionLayout. The first id that
 * cannot be found stops bind, and a NullPointerException reports it by resource name. Every field
 * holds a view directly; none of them is a nested binding.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvolio.farinellibreathing.R;

public final class ActivityTutorialScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root into this field.
   */
  @NonNull
  public final ConstraintLayout activityTutorialMotionLayout;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView gotItBtnBg;

  /**
   * A ConstraintLayout Group, a helper whose visibility setting applies to the views it
   * references.
   */
  @NonNull
  public final Group gotItBtnGroup;

  @NonNull
  public final TextView gotItBtnText;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView offlineAdView;

  @NonNull
  public final ProgressBar tutorialProgressBar;

  @NonNull
  public final ViewPager2 tutorialViewpager;

  /**
   * Positional parameters with repeated types (three Guidelines and two ImageViews) mean that a
   * misordered argument compiles but lands in the wrong field.
   */
  private ActivityTutorialScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityTutorialMotionLayout,
      @NonNull FrameLayout adViewContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView gotItBtnBg, @NonNull Group gotItBtnGroup, @NonNull TextView gotItBtnText,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull ImageView offlineAdView,
      @NonNull ProgressBar tutorialProgressBar, @NonNull ViewPager2 tutorialViewpager) {
    this.rootView = rootView;
    this.activityTutorialMotionLayout = activityTutorialMotionLayout;
    this.adViewContainer = adViewContainer;
    this.fragmentContainer = fragmentContainer;
    this.gotItBtnBg = gotItBtnBg;
    this.gotItBtnGroup = gotItBtnGroup;
    this.gotItBtnText = gotItBtnText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.offlineAdView = offlineAdView;
    this.tutorialProgressBar = tutorialProgressBar;
    this.tutorialViewpager = tutorialViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tutorial_screen, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id unchanged. For example, if offline_ad_view
    // is absent, id is R.id.offline_ad_view and that name appears in the message.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout activityTutorialMotionLayout = (ConstraintLayout) rootView;

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.got_it_btn_bg;
      ImageView gotItBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtnBg == null) {
        break missingId;
      }

      id = R.id.got_it_btn_group;
      Group gotItBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtnGroup == null) {
        break missingId;
      }

      id = R.id.got_it_btn_text;
      TextView gotItBtnText = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtnText == null) {
        break missingId;
      }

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

      id = R.id.offline_ad_view;
      ImageView offlineAdView = ViewBindings.findChildViewById(rootView, id);
      if (offlineAdView == null) {
        break missingId;
      }

      id = R.id.tutorial_progress_bar;
      ProgressBar tutorialProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tutorialProgressBar == null) {
        break missingId;
      }

      id = R.id.tutorial_viewpager;
      ViewPager2 tutorialViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewpager == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as activityTutorialMotionLayout.
      return new ActivityTutorialScreenBinding((ConstraintLayout) rootView,
          activityTutorialMotionLayout, adViewContainer, fragmentContainer, gotItBtnBg,
          gotItBtnGroup, gotItBtnText, guidelineBottom, guidelineMid, guidelineTop, offlineAdView,
          tutorialProgressBar, tutorialViewpager);
    }
    // Builds the message from the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
