/*
 * Offers one shared zero-margin layout params object and a recursive check for layout transitions
 * in progress.
 */
package view.util;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransitionUtil {
    public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS;

    static {
        // -1 is MATCH_PARENT for both the width and the height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        EMPTY_MARGINS = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Depth-first: true as soon as this view or any descendant ViewGroup has a LayoutTransition
     * whose isChangingLayout() is true; a plain View, or a tree with none, gives false.
     */
    public static boolean hasTransitioningChild(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (hasTransitioningChild(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
