/*
 * Holds typed references to the views of the fragment_tutorial9 layout, whose root must be a
 * MotionLayout, and a nested FragmentBgMainExerciseBinding for the included view. Both inflate
 * methods inflate the layout and hand its root to bind, which can also be used on a root inflated
 * elsewhere. bind looks up fifteen ids in a fixed order, binding the included view when it reaches
 * it, and builds the object only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

public final class FragmentTutorial9Binding implements ViewBinding {
  /**
   * Exposed through getRoot. bind supplies it by casting its argument to MotionLayout, which
   * throws ClassCastException for any other root type.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Stores the result of FragmentBgMainExerciseBinding.bind on the included view, not the included
   * view itself.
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

  @NonNull
  public final ImageView voiceBorder;

  @NonNull
  public final Group voiceIcGroup;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Reached only from bind, which null-checks every view before calling it.
   */
  private FragmentTutorial9Binding(@NonNull MotionLayout rootView, @NonNull TextView content,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineMid,
      @NonNull Guideline guidelineTop, @NonNull FragmentBgMainExerciseBinding include,
      @NonNull Guideline innerMargin1, @NonNull Guideline innerMargin2,
      @NonNull ImageView overlay, @NonNull Space placeholder, @NonNull TextView title,
      @NonNull Guideline verticalLeft, @NonNull Guideline verticalRight,
      @NonNull ImageView voiceBorder, @NonNull Group voiceIcGroup, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.content = content;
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
    this.voiceBorder = voiceBorder;
    this.voiceIcGroup = voiceIcGroup;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial9Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is used only for the root's layout params, and addView
    // attaches afterwards so that bind gets the inflated root and not the parent LayoutInflater
    // would return when attaching. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial9Binding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break out of this labeled block leaves id naming the
    // view that was absent. Only the first absent view is ever reported.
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
      // Kept as a plain View because it is passed to the nested bind and never stored directly.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs as soon as include is found, so its outcome is settled before the later views are
      // looked up.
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

      id = R.id.voice_border;
      ImageView voiceBorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceBorder == null) {
        break missingId;
      }

      id = R.id.voice_ic_group;
      Group voiceIcGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcGroup == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root is cast to MotionLayout
      // here.
      return new FragmentTutorial9Binding((MotionLayout) rootView, content, guidelineBottom,
          guidelineMid, guidelineTop, binding_include, innerMargin1, innerMargin2, overlay,
          placeholder, title, verticalLeft, verticalRight, voiceBorder, voiceIcGroup, voiceIcon);
    }
    // Example: if everything through voice_ic_group is found but voice_icon is not, id holds
    // R.id.voice_icon and the nested bind has already run. The message ends with the
    // package:id/voice_icon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
