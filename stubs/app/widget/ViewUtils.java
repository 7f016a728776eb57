// Stand-in for a hidden internal of the support library's decor code (appcompat keeps it private):
// the platform's hidden View.computeFitSystemWindows(Rect, Rect), looked up by reflection, or null
// when it cannot be reached.
package app.widget;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

public final class ViewUtils {
    public static final Method computeFitSystemWindowsMethod;

    static {
        Method method = null;
        try {
            method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (Exception e) {
            method = null;
        }
        computeFitSystemWindowsMethod = method;
    }

    private ViewUtils() {
    }
}
