// Stand-in for a renamed internal of an ad SDK (its view helper; no served package has it under
// this name): only the display metrics and the dp-to-pixel conversions that LoanDaoImpl.scaleRect
// and ClickableBitmapView call.
package ad.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ViewUtils {
    /** The display's metrics. */
    public static final DisplayMetrics DisplayMetrics2 = Resources.getSystem().getDisplayMetrics();

    private ViewUtils() {
    }

    /** dp in pixels at the display's density, rounded to the nearest pixel. */
    public static int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** dp in pixels at the density of the context's display, rounded to the nearest pixel. */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
