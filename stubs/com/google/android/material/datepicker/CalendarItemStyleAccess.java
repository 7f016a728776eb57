// Stand-in that reaches a package-private member of Material 1.4.0 (served): it sits in Material's
// datepicker package so that code outside it can call CalendarItemStyle.create(Context, int), which
// builds the style of one calendar item (day or year) from a style resource.
package com.google.android.material.datepicker;

import android.content.Context;

public final class CalendarItemStyleAccess {
    private CalendarItemStyleAccess() {
    }

    /** The CalendarItemStyle built from styleResId; its type is package-private, so it is an Object here. */
    public static Object create(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
