/*
 * Builds an animator that sweeps a target's "endAngle" property from 0 to 360 at a constant rate
 * over the given duration, wrapped in an AnimatorSet. The target must implement
 * AnimatorTargetInterface, because ObjectAnimator finds the setter from the property name. The
 * caller starts the returned animator.
 */
package com.jalvolio.farinellibreathing;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimatorCreator {

    public AnimatorCreator() {

        Log.i("FSTT2 - AnimatorCreator", "AnimatorCreator: Constructor called");
    }

    /**
     * ObjectAnimator turns END_ANGLE into the setter name setEndAngle, so the constant and the
     * method must stay in step; setDuration is not called from this class.
     */
    interface AnimatorTargetInterface{
        String END_ANGLE = "endAngle";
        void setEndAngle(float endAngle);
        void setDuration(long duration);
    }

    private static final float END_ANGLE_MAX = 360f;

    public static Animator create(AnimatorTargetInterface target, long duration) {

        Log.i("FSTT2 - AnimatorCreator", Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        AnimatorSet set = new AnimatorSet();
        // The set holds this single animator, so its length equals the given duration.
        set.play(createEndAngleAnimator(target, duration));

        Log.i("FSTT2 - AnimatorCreator", "create: Playing neon progressbar animations");
        return set;
    }

    private static Animator createEndAngleAnimator(AnimatorTargetInterface target, long duration) {

        Log.i("FSTT2 - AnimatorCreator", Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // A float property animated from 0 to END_ANGLE_MAX; each frame calls target.setEndAngle
        // with the current value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, AnimatorTargetInterface.END_ANGLE,0, END_ANGLE_MAX);
        animator.setDuration(duration);
        Log.d("FSTT2 - AnimatorCreator", "createEndAngleAnimator: Setting objectAnimator duration to: " + duration);
        // The linear rate gives an equal angle per unit of time: a duration of 4000 ms adds 90
        // degrees each second.
        animator.setInterpolator(createEndInterpolator());

        return animator;
    }

    private static Interpolator createEndInterpolator() {

        Log.i("FSTT2 - AnimatorCreator", Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        return new LinearInterpolator();
    }
}
