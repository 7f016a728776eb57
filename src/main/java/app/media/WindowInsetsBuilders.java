/*
 * Single static helper that sets system window insets on a given insets builder.
 */
package app.media;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsBuilders {
  public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets systemWindowInsets) {
    builder.setSystemWindowInsets(systemWindowInsets);
  }
}
