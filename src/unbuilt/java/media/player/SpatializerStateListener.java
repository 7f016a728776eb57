/*
 * Treats the spatializer's enabled and available changes the same way: each reads
 * PlayerHost.stateFlag and then calls invalidate on the owning PlayerHost. The spatializer
 * instance and the new flag value are ignored.
 */
package media.player;

import collect.Value;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
  public final PlayerHost owner;

  public SpatializerStateListener(PlayerHost owner) {
    this.owner = owner;
  }

  @Override
  public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
    Value<Integer> value = PlayerHost.stateFlag;
    this.owner.invalidate();
  }

  @Override
  public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
    Value<Integer> value = PlayerHost.stateFlag;
    this.owner.invalidate();
  }
}
