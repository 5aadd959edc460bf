/*
 * Holds typed references to the views of the fragment_tutorial12 layout, whose root must be a
 * MotionLayout, including an exit button, its border and a Group over them. Both inflate overloads
 * funnel into bind. bind finds each child by ID in a fixed order and wraps the background include
 * in its own binding. It returns an instance only when all lookups succeed; otherwise it throws,
 * naming the first missing ID.
 */
package com.jalvolio.farinellibreathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Instances come only from bind through the private constructor, so all sixteen public fields are
 * always set and never null.
 */
public final class FragmentTutorial12Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView exitBorder;

  /**
   * Looked up as a FrameLayout, so the layout must declare exit_button as that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout exitButton;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references.
   */
  @NonNull
  public final Group exitButtonGroup;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Binding of the included background layout; its fields give access to the views defined inside
   * that include.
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

  private FragmentTutorial12Binding(@NonNull MotionLayout rootView, @NonNull TextView content,
      @NonNull ImageView exitBorder, @NonNull FrameLayout exitButton, @NonNull Group exitButtonGroup,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull FragmentBgMainExerciseBinding include,
      @NonNull Guideline innerMargin1, @NonNull Guideline innerMargin2, @NonNull ImageView overlay,
      @NonNull Space placeholder, @NonNull TextView title, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.content = content;
    this.exitBorder = exitBorder;
    this.exitButton = exitButton;
    this.exitButtonGroup = exitButtonGroup;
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

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation, and addView then attaches the view. With
   * attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTutorial12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial12Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this block with id naming the view that was not found. Only
    // a full pass reaches the return.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exit_border;
      ImageView exitBorder = ViewBindings.findChildViewById(rootView, id);
      if (exitBorder == null) {
        break missingId;
      }

      id = R.id.exit_button;
      FrameLayout exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.exit_button_group;
      Group exitButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (exitButtonGroup == null) {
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

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound immediately, so a defect inside it surfaces as an exception from the
      // nested bind before exit_button or any later ID here is checked.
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

      // The cast fixes the root type to MotionLayout; a layout with any other root throws a
      // ClassCastException here.
      return new FragmentTutorial12Binding((MotionLayout) rootView, content, exitBorder, exitButton,
          exitButtonGroup, guidelineBottom, guidelineMid, guidelineTop, binding_include,
          innerMargin1, innerMargin2, overlay, placeholder, title, verticalLeft, verticalRight);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
