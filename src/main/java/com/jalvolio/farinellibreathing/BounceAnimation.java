/*
 * Interpolator for a damped bounce, 1 - e^(-t/amplitude)·cos(frequency·t): it gives 0 at t=0 and
 * settles toward 1, swinging around it on the way.
 */
package com.jalvolio.farinellibreathing;

import android.view.animation.Interpolator;

public class BounceAnimation implements Interpolator {
    private final double mAmplitude;
    private final double mFrequency;

    BounceAnimation(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * With amplitude 0.2 and frequency 20 at t=1: e^-5 ≈ 0.0067 and cos 20 ≈ 0.408, so the result
     * is ≈ 0.997.
     */
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
