// Stand-in for MPAndroidChart's Easing (the library is not served): the easing functions that the app names.
package com.github.mikephil.charting.animation;

public final class Easing {
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction Linear = input -> input;

    private Easing() {
    }
}
