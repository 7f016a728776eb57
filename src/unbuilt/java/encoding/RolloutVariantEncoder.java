/*
 * Writes a rollout variant as two named fields, rolloutId and variantId, in that order. The class
 * keeps no instance state, so the shared INSTANCE is used for every variant.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class RolloutVariantEncoder implements ObjectEncoder<Telemetry.Session.Event.RolloutAssignment.RolloutVariant> {

  public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();

  public static final FieldDescriptor ROLLOUT_ID = FieldDescriptor.of("rolloutId");
  public static final FieldDescriptor VARIANT_ID = FieldDescriptor.of("variantId");

  @Override
  public void encode(Telemetry.Session.Event.RolloutAssignment.RolloutVariant value, ObjectEncoderContext encoderContext) throws IOException {
    // Both values are read straight from the variant's getters with no checks, so whatever they
    // return goes to the context unchanged.
    encoderContext.add(ROLLOUT_ID, value.getRolloutId());
    encoderContext.add(VARIANT_ID, value.getVariantId());
  }
}
