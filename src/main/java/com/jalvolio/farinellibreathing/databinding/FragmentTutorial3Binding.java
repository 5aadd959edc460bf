/*
 * Binds the views of the fragment_tutorial3 layout to typed, final fields, including one nested
 * binding for an included layout. Both inflate overloads build the view tree and pass its root to
 * bind. bind checks fourteen ids in a fixed order and fails on the first view it cannot find.
 * Otherwise bind wraps the included view in its own binding and passes everything, with the root
 * cast to MotionLayout, to the private constructor. Instances keep no other state, so each field
 * stays the view found at bind time.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentTutorial3Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineBottom2;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Holds a whole binding for the included layout rather than a single view, so callers reach that
   * layout through its own typed object instead of the raw view found under R.id.include.
   */
  @NonNull
  public final FragmentBgMainExerciseBinding include;

  @NonNull
  public final Guideline innerMargin1;

  @NonNull
  public final Guideline innerMargin2;

  @NonNull
  public final ImageView overlay;

  @NonNull
  public final Space placeholder;

  /**
   * Typed as GifImageView, so the view under progress_bg must be of that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final GifImageView progressBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Private; bind is the only caller, and it has already checked each view argument for null.
   */
  private FragmentTutorial3Binding(@NonNull MotionLayout rootView, @NonNull TextView content,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineBottom2,
      @NonNull Guideline guidelineMid, @NonNull Guideline guidelineTop,
      @NonNull FragmentBgMainExerciseBinding include, @NonNull Guideline innerMargin1,
      @NonNull Guideline innerMargin2, @NonNull ImageView overlay, @NonNull Space placeholder,
      @NonNull GifImageView progressBg, @NonNull TextView title, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.content = content;
    this.guidelineBottom = guidelineBottom;
    this.guidelineBottom2 = guidelineBottom2;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.include = include;
    this.innerMargin1 = innerMargin1;
    this.innerMargin2 = innerMargin2;
    this.overlay = overlay;
    this.placeholder = placeholder;
    this.progressBg = progressBg;
    this.title = title;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's declared layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind
    // needs. Passing parent still lets the inflater size LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_tutorial3, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Lookups run in a fixed order; when several views are missing, only the first in this order
    // is named.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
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

      id = R.id.include;
      // Looked up as a plain View because it is passed straight into the nested binding rather
      // than stored.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the null check. Any exception thrown by the nested bind leaves this method
      // at once, before innerMargin1 and the later ids are checked.
      FragmentBgMainExerciseBinding binding_include = FragmentBgMainExerciseBinding.bind(include);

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

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Space placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      // findChildViewById is generic, and its result is cast to GifImageView at this assignment. A
      // view of another class under progress_bg therefore throws ClassCastException here, instead
      // of taking the missing-view path.
      GifImageView progressBg = ViewBindings.findChildViewById(rootView, id);
      if (progressBg == null) {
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

      // Reached only after all fourteen ids resolve. The MotionLayout cast comes last, so a root
      // of another type fails here, after every lookup and the nested bind have already run.
      return new FragmentTutorial3Binding((MotionLayout) rootView, content, guidelineBottom,
          guidelineBottom2, guidelineMid, guidelineTop, binding_include, innerMargin1, innerMargin2,
          overlay, placeholder, progressBg, title, verticalLeft, verticalRight);
    }
    // The id still holds the lookup that broke out. For example, a missing overlay gives a message
    // ending in id/overlay, because getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
