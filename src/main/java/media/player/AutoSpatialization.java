package media.player;

import android.media.AudioAttributes;

/**
 * Callable only on API level 32 or later, where this builder method exists.
 */
public final class AutoSpatialization {
  // 0 is the platform's automatic spatialization behavior.
  public static void apply(AudioAttributes.Builder builder) {
    builder.setSpatializationBehavior(0);
  }
}
