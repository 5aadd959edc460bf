/*
 * Holds typed references to the views of the fragment_tutorial6 layout, whose root must be a
 * MotionLayout, with one final field per required child. Both inflate methods inflate that layout
 * and end in bind. bind can also be called on a root inflated elsewhere. It looks up each of the
 * ten children by id in a fixed order and builds the object only when all of them exist; otherwise
 * it throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

public final class FragmentTutorial6Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to MotionLayout when it calls the
   * constructor, so a root of any other type ends in ClassCastException.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView inhalePosture;

  @NonNull
  public final ImageView normalPosture;

  @NonNull
  public final TextView phase3Content;

  @NonNull
  public final TextView phase3Title;

  @NonNull
  public final TextView postureContent;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Called only from bind, after every view has been checked for null, so each field holds a real
   * view from construction on.
   */
  private FragmentTutorial6Binding(@NonNull MotionLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull ImageView inhalePosture,
      @NonNull ImageView normalPosture, @NonNull TextView phase3Content,
      @NonNull TextView phase3Title, @NonNull TextView postureContent,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.inhalePosture = inhalePosture;
    this.normalPosture = normalPosture;
    this.phase3Content = phase3Content;
    this.phase3Title = phase3Title;
    this.postureContent = postureContent;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentTutorial6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root. Attaching is done by addView
    // instead, so that root is the inflated layout itself, because LayoutInflater returns the
    // parent when it attaches. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tutorial6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial6Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns its id before searching, so a break out of this labeled block leaves id
    // set to the view that was missing. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.guidelineBottom;
      // findChildViewById searches below rootView and returns null when the id is absent, hence
      // the null check after every lookup.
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

      id = R.id.inhale_posture;
      ImageView inhalePosture = ViewBindings.findChildViewById(rootView, id);
      if (inhalePosture == null) {
        break missingId;
      }

      id = R.id.normal_posture;
      ImageView normalPosture = ViewBindings.findChildViewById(rootView, id);
      if (normalPosture == null) {
        break missingId;
      }

      id = R.id.phase3_content;
      TextView phase3Content = ViewBindings.findChildViewById(rootView, id);
      if (phase3Content == null) {
        break missingId;
      }

      id = R.id.phase_3_title;
      TextView phase3Title = ViewBindings.findChildViewById(rootView, id);
      if (phase3Title == null) {
        break missingId;
      }

      id = R.id.posture_content;
      TextView postureContent = ViewBindings.findChildViewById(rootView, id);
      if (postureContent == null) {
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

      return new FragmentTutorial6Binding((MotionLayout) rootView, guidelineBottom, guidelineMid,
          guidelineTop, inhalePosture, normalPosture, phase3Content, phase3Title, postureContent,
          verticalLeft, verticalRight);
    }
    // Example: if guidelineBottom is found but guidelineMid is not, id still holds
    // R.id.guidelineMid, and the message ends with its full resource name in
    // package:id/guidelineMid form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
