package app.ui.compat;

import android.content.Intent;

import com.inmobi.media.R6_2;

// Reads the telemetry control extra from an intent.
public final class TelemetryIntents {
    public static Object getTelemetryExtra(Intent intent) {
        // Returns null when the extra is missing or not an R6_2.
        return intent.getParcelableExtra("lpTelemetryControlInfo", R6_2.class);
    }
}
