/*
 * Binds the views of the fragment_tutorial5 layout to typed, final fields. inflate creates the
 * view tree and passes its root to bind. bind resolves nine child ids in a fixed order and stops
 * at the first one that is missing, throwing a NullPointerException that names it. When every
 * lookup succeeds, bind passes the views and the root, cast to MotionLayout, to the private
 * constructor.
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

public final class FragmentTutorial5Binding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as MotionLayout.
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
  public final TextView lowerRibsAndAbs;

  @NonNull
  public final TextView phase2Content;

  @NonNull
  public final TextView phase2Title;

  @NonNull
  public final ImageView suspendPosture;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentTutorial5Binding(@NonNull MotionLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull TextView lowerRibsAndAbs,
      @NonNull TextView phase2Content, @NonNull TextView phase2Title,
      @NonNull ImageView suspendPosture, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.lowerRibsAndAbs = lowerRibsAndAbs;
    this.phase2Content = phase2Content;
    this.phase2Title = phase2Title;
    this.suspendPosture = suspendPosture;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's declared layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout's own root, the view bind needs.
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tutorial5, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Checked in a fixed order; if several views are absent, only the first in this sequence is
    // reported.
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

      id = R.id.lower_ribs_and_abs;
      TextView lowerRibsAndAbs = ViewBindings.findChildViewById(rootView, id);
      if (lowerRibsAndAbs == null) {
        break missingId;
      }

      id = R.id.phase2_content;
      TextView phase2Content = ViewBindings.findChildViewById(rootView, id);
      if (phase2Content == null) {
        break missingId;
      }

      // Worked case: if phase2_content resolves but phase_2_title does not, id is left as
      // R.id.phase_2_title, so the later error names that id and suspend_posture is never searched
      // for.
      id = R.id.phase_2_title;
      TextView phase2Title = ViewBindings.findChildViewById(rootView, id);
      if (phase2Title == null) {
        break missingId;
      }

      id = R.id.suspend_posture;
      ImageView suspendPosture = ViewBindings.findChildViewById(rootView, id);
      if (suspendPosture == null) {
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

      // Reached only after all nine lookups succeed. The MotionLayout cast comes last, so a root
      // of another type fails here with a ClassCastException rather than with the missing-view
      // message.
      return new FragmentTutorial5Binding((MotionLayout) rootView, guidelineBottom, guidelineMid,
          guidelineTop, lowerRibsAndAbs, phase2Content, phase2Title, suspendPosture, verticalLeft,
          verticalRight);
    }
    // getResourceName returns the package:type/entry name of the id that failed, so the
    // phase_2_title example gives a message ending in id/phase_2_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
