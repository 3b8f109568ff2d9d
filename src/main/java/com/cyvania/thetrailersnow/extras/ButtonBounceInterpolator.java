/*
 * Returns 1 − e^(−t/amplitude)·cos(frequency·t), which is 0 at t = 0 and swings around 1. For
 * example, amplitude 0.2, frequency 20 and t = 1 give 1 − 0.0067·0.408 ≈ 0.997.
 */
package com.cyvania.thetrailersnow.extras;

import android.view.animation.Interpolator;

/**
 * A damped oscillation that settles at 1: the smaller the amplitude, the sooner it settles, and
 * the frequency sets how often it swings.
 */
public class ButtonBounceInterpolator implements Interpolator {
    private double mAmplitude;
    private double mFrequency;

    public ButtonBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
