/*
 * Writes a log event as one named field, content, read from getContent. Only static final fields
 * exist, so the shared INSTANCE is reused for every log.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class LogEncoder implements ObjectEncoder<Telemetry.Session.Event.Log> {

  public static final LogEncoder INSTANCE = new LogEncoder();

  /**
   * Built once at class load and reused per call.
   */
  public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.of("content");

  @Override
  public void encode(Telemetry.Session.Event.Log value, ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(CONTENT_KEY, value.getContent());
  }
}
