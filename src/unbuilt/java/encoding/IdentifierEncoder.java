/*
 * Writes an identifier record as a single named field, identifier, taken from getIdentifier. The
 * class keeps no per-call state, so the one shared INSTANCE is enough.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder<Telemetry.Session.Identifier> {

  public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

  /**
   * Created once and shared across all encode calls.
   */
  public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.of("identifier");

  @Override
  public void encode(Telemetry.Session.Identifier value, ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(IDENTIFIER_KEY, value.getIdentifier());
  }
}
