/*
 * Moves a tab indicator's left and right edges between the rectangles that a returns for the start
 * and end views as fraction goes from 0 to 1. The edge on the side of motion eases with sine and
 * leads, while the other edge eases with 1 − cos and trails, so the indicator stretches and then
 * shrinks. The top and bottom come from the drawable's current bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.tabs.TabLayout;

import animation.AnimationUtils;

public final class TabIndicatorInterpolator
                extends com.google.android.material.tabs.a_2 {

    @Override
    public final void b(
            TabLayout layout,
            View start,
            View end,
            float fraction,
            Drawable indicator) {

        final RectF startRect = a(layout, start);
        final RectF endRect = a(layout, end);
        float left;
        float right;
        // Equal left edges count as moving left, which swaps the two curves.
        boolean movingRight =
                startRect.left < endRect.left;
        if (movingRight) {
            // At fraction 0.5 the trailing edge has moved 1 − cos(π/4) ≈ 0.293 of its distance and
            // the leading edge sin(π/4) ≈ 0.707.
            left =
                    (float) (1 - Math.cos(fraction * Math.PI / 2));
            right =
                    (float) Math.sin(fraction * Math.PI / 2);
        } else {
            left =
                    (float) Math.sin(fraction * Math.PI / 2);
            right =
                    (float) (1 - Math.cos(fraction * Math.PI / 2));
        }

        // The edges are truncated to whole pixels before interpolation.
        final int startLeft = (int) startRect.left;
        final int endLeft = (int) endRect.left;
        // Touches AnimationUtils so that its static state is initialized.
        final LinearInterpolator interpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        final int startRight = (int) startRect.right;

        // Each edge is start + eased × distance, rounded; e.g. startLeft 0, endLeft 100 and left
        // 0.293 put the left edge at 29.
        indicator.setBounds(
                Math.round(left * (endLeft - startLeft)) + startLeft,
                indicator.getBounds().top,
                Math.round(right * ((int) endRect.right - startRight)) + startRight,
                indicator.getBounds().bottom);
    }
}
