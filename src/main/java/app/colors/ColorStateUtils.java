package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class ColorStateUtils {
	
	/**
	 * Prebuilt state sets; ENABLED_PRESSED_STATE is the one that validateRippleColor queries.
	 */
	public static final int[] PRESSED_STATE = {android.R.attr.state_pressed};
	public static final int[] SELECTED_PRESSED_STATE = {android.R.attr.state_selected, android.R.attr.state_pressed};
	public static final int[] SELECTED_STATE = {android.R.attr.state_selected};
	public static final int[] ENABLED_PRESSED_STATE = {android.R.attr.state_enabled, android.R.attr.state_pressed};

	public static final String TAG = ColorStateUtils.class.getSimpleName();

	/**
	 * Returns the given ColorStateList, or a transparent one if null is given. On API 27 and below, warns when the
	 * default color is transparent while the enabled and pressed color is not.
	 */
	public static ColorStateList validateRippleColor(ColorStateList rippleColor) {
		if (rippleColor == null) {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		} else if (
				Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
						&& Color.alpha(rippleColor.getDefaultColor()) == 0
						&& Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
			// This only logs, and the list is returned unchanged either way. If no entry matches
			// enabled plus pressed, the fallback 0 has alpha 0, so such a list never warns.
			Log.w(
					TAG,
					"Use a non-transparent color for the default color as it will be used to finish"
							+ " ripple animations.");
		}

		return rippleColor;
	}

	/**
	 * Return whether the set of states suggests the component is both enabled and in an active state (focused, pressed, or
	 * hovered).
	 *
	 * @param states The states array to filter
	 */
	public static boolean isEnabledAndActive(int[] states) {
		boolean stateFound = false;
		boolean enabledStateFound = false;
		boolean activeStateFound = false;

		// Order and duplicates in the array do not matter. An empty array returns false and a null
		// array throws.
		for (int state : states) {
			if (state == android.R.attr.state_enabled) {
				enabledStateFound = true;
			} else if (state == android.R.attr.state_focused
					|| state == android.R.attr.state_pressed
					|| state == android.R.attr.state_hovered) {
				activeStateFound = true;
			}
		}

		if (enabledStateFound && activeStateFound) {
			stateFound = true;
		}
		return stateFound;
	}
}
