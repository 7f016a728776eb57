/*
 * Hands a caller-chosen spatialization behavior value to an AudioAttributes.Builder unchanged,
 * without checking its range.
 */
package media.player;

import android.media.AudioAttributes;

public final class SpatializationConfig {
  public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
    builder.setSpatializationBehavior(spatializationBehavior);
  }
}
