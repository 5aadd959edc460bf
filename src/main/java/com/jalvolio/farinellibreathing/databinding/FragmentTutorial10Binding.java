/*
 * Holds typed references to the views of the fragment_tutorial10 layout, whose root must be a
 * MotionLayout. Both inflate overloads end in bind, and callers can also pass an existing view
 * tree to bind directly. bind looks up each required child by ID in a fixed order. It wraps the
 * two count-display includes and the background include in their own binding objects. It builds an
 * instance only when every lookup succeeds; otherwise it throws an exception that names the first
 * missing ID.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvolio.farinellibreathing.R;

/**
 * The constructor is private and every field is final. An instance can only come from bind, which
 * fills all sixteen public fields with non-null views or nested bindings.
 */
public final class FragmentTutorial10Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView countDisplayBorder;

  @NonNull
  public final Group countDisplayGroup;

  /**
   * This is a nested binding rather than a raw view, so callers reach the views inside the
   * included count-display layout through its fields. endCountDisplayOverlay holds a second,
   * separate binding of that same layout type.
   */
  @NonNull
  public final LayoutCountDisplayBinding currentCountDisplayOverlay;

  @NonNull
  public final LayoutCountDisplayBinding endCountDisplayOverlay;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Binding of the included background layout, built by passing the include's root view to
   * FragmentBgMainExerciseBinding.bind.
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

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  private FragmentTutorial10Binding(@NonNull MotionLayout rootView, @NonNull TextView content,
      @NonNull ImageView countDisplayBorder, @NonNull Group countDisplayGroup,
      @NonNull LayoutCountDisplayBinding currentCountDisplayOverlay,
      @NonNull LayoutCountDisplayBinding endCountDisplayOverlay,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull FragmentBgMainExerciseBinding include,
      @NonNull Guideline innerMargin1, @NonNull Guideline innerMargin2,
      @NonNull ImageView overlay, @NonNull Space placeholder, @NonNull TextView title,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.content = content;
    this.countDisplayBorder = countDisplayBorder;
    this.countDisplayGroup = countDisplayGroup;
    this.currentCountDisplayOverlay = currentCountDisplayOverlay;
    this.endCountDisplayOverlay = endCountDisplayOverlay;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.include = include;
    this.innerMargin1 = innerMargin1;
    this.innerMargin2 = innerMargin2;
    this.overlay = overlay;
    this.placeholder = placeholder;
    this.title = title;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  /**
   * Returns the root that bind received, already cast to MotionLayout there, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentTutorial10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToRoot false, so parent only supplies layout params. The
   * explicit addView does the attaching, which means parent must be non-null whenever
   * attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTutorial10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial10Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labeled block. Each failed lookup breaks out past the return and leaves id set to
    // the ID that was not found, so the code after the block always reports the first absent view
    // in lookup order.
    missingId: {
      id = R.id.content;
      // findChildViewById searches only the root's descendants and returns null when nothing
      // matches. Its generic result takes the variable's type, so a view of another class with
      // this ID would fail here with a ClassCastException.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count_display_border;
      ImageView countDisplayBorder = ViewBindings.findChildViewById(rootView, id);
      if (countDisplayBorder == null) {
        break missingId;
      }

      id = R.id.count_display_group;
      Group countDisplayGroup = ViewBindings.findChildViewById(rootView, id);
      if (countDisplayGroup == null) {
        break missingId;
      }

      id = R.id.current_count_display_overlay;
      View currentCountDisplayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (currentCountDisplayOverlay == null) {
        break missingId;
      }
      // The included layout's own views are bound at this point, before the remaining IDs are
      // checked. If the include is incomplete, the nested bind throws its own exception, and this
      // method's message is never produced.
      LayoutCountDisplayBinding binding_currentCountDisplayOverlay = LayoutCountDisplayBinding.bind(currentCountDisplayOverlay);

      id = R.id.end_count_display_overlay;
      View endCountDisplayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (endCountDisplayOverlay == null) {
        break missingId;
      }
      LayoutCountDisplayBinding binding_endCountDisplayOverlay = LayoutCountDisplayBinding.bind(endCountDisplayOverlay);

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

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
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

      // The cast requires the layout's root to be a MotionLayout. Any other root type throws a
      // ClassCastException here, even after every child lookup has passed.
      return new FragmentTutorial10Binding((MotionLayout) rootView, content, countDisplayBorder,
          countDisplayGroup, binding_currentCountDisplayOverlay, binding_endCountDisplayOverlay,
          guidelineBottom, guidelineMid, guidelineTop, binding_include, innerMargin1, innerMargin2,
          overlay, placeholder, title, verticalLeft, verticalRight);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so a missing title view is reported by its id/title entry rather
    // than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
