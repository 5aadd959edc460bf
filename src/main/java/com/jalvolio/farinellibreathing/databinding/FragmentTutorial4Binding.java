/*
 * Binds the views of the fragment_tutorial4 layout to typed, final fields. inflate builds the view
 * tree and defers to bind. bind resolves eleven child ids in a fixed order and, when all are
 * present, builds the binding around the root cast to MotionLayout. The first missing id ends the
 * search and raises a NullPointerException that names it, so no partly filled instance is ever
 * created.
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

public final class FragmentTutorial4Binding implements ViewBinding {
  /**
   * Private and returned by getRoot already typed as MotionLayout.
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
  public final TextView lowerRibsAndAbs;

  @NonNull
  public final ImageView normalPosture;

  @NonNull
  public final TextView phase1Content;

  @NonNull
  public final TextView phase1Title;

  @NonNull
  public final TextView shouldersRelaxedContent;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Private; every argument comes from bind after its null check, so each public field is non-null
   * from the start.
   */
  private FragmentTutorial4Binding(@NonNull MotionLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull ImageView inhalePosture,
      @NonNull TextView lowerRibsAndAbs, @NonNull ImageView normalPosture,
      @NonNull TextView phase1Content, @NonNull TextView phase1Title,
      @NonNull TextView shouldersRelaxedContent, @NonNull Guideline verticalLeft,
      @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.inhalePosture = inhalePosture;
    this.lowerRibsAndAbs = lowerRibsAndAbs;
    this.normalPosture = normalPosture;
    this.phase1Content = phase1Content;
    this.phase1Title = phase1Title;
    this.shouldersRelaxedContent = shouldersRelaxedContent;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root's declared layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind, while parent
    // is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_tutorial4, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    // Lookups run in a fixed order, so with several views missing the error names only the first
    // one in this sequence.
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

      // Worked case: if the three guidelines resolve but inhale_posture does not, id holds
      // R.id.inhale_posture at the break, and lower_ribs_and_abs and the rest are never searched
      // for.
      id = R.id.inhale_posture;
      ImageView inhalePosture = ViewBindings.findChildViewById(rootView, id);
      if (inhalePosture == null) {
        break missingId;
      }

      id = R.id.lower_ribs_and_abs;
      TextView lowerRibsAndAbs = ViewBindings.findChildViewById(rootView, id);
      if (lowerRibsAndAbs == null) {
        break missingId;
      }

      id = R.id.normal_posture;
      ImageView normalPosture = ViewBindings.findChildViewById(rootView, id);
      if (normalPosture == null) {
        break missingId;
      }

      id = R.id.phase1_content;
      TextView phase1Content = ViewBindings.findChildViewById(rootView, id);
      if (phase1Content == null) {
        break missingId;
      }

      id = R.id.phase_1_title;
      TextView phase1Title = ViewBindings.findChildViewById(rootView, id);
      if (phase1Title == null) {
        break missingId;
      }

      id = R.id.shoulders_relaxed_content;
      TextView shouldersRelaxedContent = ViewBindings.findChildViewById(rootView, id);
      if (shouldersRelaxedContent == null) {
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

      // Runs only once all eleven lookups succeed. A root that is not a MotionLayout then fails
      // with a ClassCastException rather than with the missing-view message.
      return new FragmentTutorial4Binding((MotionLayout) rootView, guidelineBottom, guidelineMid,
          guidelineTop, inhalePosture, lowerRibsAndAbs, normalPosture, phase1Content, phase1Title,
          shouldersRelaxedContent, verticalLeft, verticalRight);
    }
    // getResourceName gives the package:type/entry form of the last id tried, so the
    // inhale_posture example yields a message ending in id/inhale_posture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
