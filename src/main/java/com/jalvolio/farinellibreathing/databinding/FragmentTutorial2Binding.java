/*
 * Binds the views of the fragment_tutorial2 layout to typed, final fields so callers can use them
 * without doing their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up twelve child views by id in a fixed order and stops at the first one that
 * is missing. When all twelve are found, bind hands them and the root to the private constructor,
 * so every field of a finished instance holds the view found at bind time. The root must be a
 * MotionLayout, because bind casts it to that type and getRoot returns it as one.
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

public final class FragmentTutorial2Binding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it already typed as
   * MotionLayout rather than as a plain View.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView chestComfTallContent;

  @NonNull
  public final TextView feetBalancedContent;

  @NonNull
  public final TextView getRdyContent;

  @NonNull
  public final TextView getRdyTitle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView headInLineContent;

  @NonNull
  public final ImageView normalPosture;

  @NonNull
  public final TextView shouldersDownContent;

  @NonNull
  public final Guideline verticalLeft;

  @NonNull
  public final Guideline verticalRight;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, and bind has
   * already null-checked every view passed in here.
   */
  private FragmentTutorial2Binding(@NonNull MotionLayout rootView,
      @NonNull TextView chestComfTallContent, @NonNull TextView feetBalancedContent,
      @NonNull TextView getRdyContent, @NonNull TextView getRdyTitle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull TextView headInLineContent,
      @NonNull ImageView normalPosture, @NonNull TextView shouldersDownContent,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalRight) {
    this.rootView = rootView;
    this.chestComfTallContent = chestComfTallContent;
    this.feetBalancedContent = feetBalancedContent;
    this.getRdyContent = getRdyContent;
    this.getRdyTitle = getRdyTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineMid = guidelineMid;
    this.guidelineTop = guidelineTop;
    this.headInLineContent = headInLineContent;
    this.normalPosture = normalPosture;
    this.shouldersDownContent = shouldersDownContent;
    this.verticalLeft = verticalLeft;
    this.verticalRight = verticalRight;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout parameters declared on the layout's root element are not
   * turned into a parent's LayoutParams; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that suit parent
    // without adding the view. The inflater then returns the layout's own root, which is the view
    // bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_tutorial2, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or was inflated
   * elsewhere. Views are searched for among rootView's children.
   */
  @NonNull
  public static FragmentTutorial2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is named in the error.
    int id;
    missingId: {
      // Worked case: if chest_comf_tall_content and feet_balanced_content are found but
      // get_rdy_content is absent, id holds R.id.get_rdy_content when the break happens, and the
      // lookups after it are skipped.
      id = R.id.chest_comf_tall_content;
      TextView chestComfTallContent = ViewBindings.findChildViewById(rootView, id);
      if (chestComfTallContent == null) {
        break missingId;
      }

      id = R.id.feet_balanced_content;
      TextView feetBalancedContent = ViewBindings.findChildViewById(rootView, id);
      if (feetBalancedContent == null) {
        break missingId;
      }

      id = R.id.get_rdy_content;
      TextView getRdyContent = ViewBindings.findChildViewById(rootView, id);
      if (getRdyContent == null) {
        break missingId;
      }

      id = R.id.get_rdy_title;
      TextView getRdyTitle = ViewBindings.findChildViewById(rootView, id);
      if (getRdyTitle == null) {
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

      id = R.id.head_in_line_content;
      TextView headInLineContent = ViewBindings.findChildViewById(rootView, id);
      if (headInLineContent == null) {
        break missingId;
      }

      id = R.id.normal_posture;
      ImageView normalPosture = ViewBindings.findChildViewById(rootView, id);
      if (normalPosture == null) {
        break missingId;
      }

      id = R.id.shoulders_down_content;
      TextView shouldersDownContent = ViewBindings.findChildViewById(rootView, id);
      if (shouldersDownContent == null) {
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

      // The MotionLayout cast runs only after all twelve lookups succeed. A root of another type
      // therefore fails here with a ClassCastException, not with the missing-view message.
      return new FragmentTutorial2Binding((MotionLayout) rootView, chestComfTallContent,
          feetBalancedContent, getRdyContent, getRdyTitle, guidelineBottom, guidelineMid,
          guidelineTop, headInLineContent, normalPosture, shouldersDownContent, verticalLeft,
          verticalRight);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // name, so the missing get_rdy_content from the earlier example gives a message ending in
    // id/get_rdy_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
