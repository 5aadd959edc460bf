/*
 * Holds typed references to the five required children of the fragment_tutorial11 layout, whose
 * root must be a MotionLayout: a goal title, its content text and three guidelines. Both inflate
 * overloads end in bind, which looks the views up in order and either builds the binding or
 * throws, naming the first ID it could not find.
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

import com.jalvolio.farinellibreathing.R;

public final class FragmentTutorial11Binding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView goalContent;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  private FragmentTutorial11Binding(@NonNull MotionLayout rootView, @NonNull TextView goalContent,
      @NonNull TextView goalTitle, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineMid, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.goalContent = goalContent;
    this.goalTitle = goalTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent, when given, only shapes the layout params. The following
   * addView needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentTutorial11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial11Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id still holding that view's ID, so the
    // constructor call is skipped.
    missingId: {
      id = R.id.goal_content;
      TextView goalContent = ViewBindings.findChildViewById(rootView, id);
      if (goalContent == null) {
        break missingId;
      }

      id = R.id.goal_title;
      TextView goalTitle = ViewBindings.findChildViewById(rootView, id);
      if (goalTitle == null) {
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

      // A layout whose root is not a MotionLayout fails at this cast with a ClassCastException.
      return new FragmentTutorial11Binding((MotionLayout) rootView, goalContent, goalTitle,
          guidelineBottom, guidelineMid, guidelineTop);
    }
    // Converts the ID into its resource name so the exception message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
