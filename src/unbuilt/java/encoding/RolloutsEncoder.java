/*
 * Writes a rollouts event as a single named field, assignments, holding whatever getAssignments
 * returns. Each assignment's type has its own encoder, RolloutAssignmentEncoder.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class RolloutsEncoder implements ObjectEncoder<Telemetry.Session.Event.Rollouts> {

  public static final RolloutsEncoder INSTANCE = new RolloutsEncoder();

  public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.of("assignments");

  @Override
  public void encode(Telemetry.Session.Event.Rollouts value, ObjectEncoderContext encoderContext) throws IOException {
    // The assignments go to the context in one add call.
    encoderContext.add(ASSIGNMENTS_KEY, value.getAssignments());
  }
}
