// Stand-in for a renamed internal of an ad SDK (its view helper; no served package has it under
// this name): only the dp-to-pixel conversion that LoanDaoImpl.scaleRect calls.
package ad.view;

import android.content.res.Resources;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** dp in pixels at the display's density, rounded to the nearest pixel. */
    public static int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
