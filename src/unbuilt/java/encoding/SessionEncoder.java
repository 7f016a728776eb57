/*
 * Writes a session event as six named fields, handed to the context in a fixed order: timestamp,
 * type, app, device, log and rollouts. Device, log and rollouts correspond to types that
 * DeviceEncoder, LogEncoder and RolloutsEncoder handle.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder<Telemetry.Session.Event> {

  public static final SessionEncoder INSTANCE = new SessionEncoder();

  /**
   * The six descriptors are built once at class load and shared by every encode call.
   */
  public static final FieldDescriptor TIMESTAMP_KEY = FieldDescriptor.of("timestamp");
  public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
  public static final FieldDescriptor APP_KEY = FieldDescriptor.of("app");
  public static final FieldDescriptor DEVICE_KEY = FieldDescriptor.of("device");
  public static final FieldDescriptor LOG_KEY = FieldDescriptor.of("log");
  public static final FieldDescriptor ROLLOUTS_KEY = FieldDescriptor.of("rollouts");

  @Override
  public void encode(Telemetry.Session.Event value, ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(TIMESTAMP_KEY, value.getTimestamp());
    encoderContext.add(TYPE_KEY, value.getType());
    encoderContext.add(APP_KEY, value.getApp());
    encoderContext.add(DEVICE_KEY, value.getDevice());
    // Each getter's result is passed on without a null check, so whatever it returns reaches the
    // context unchanged.
    encoderContext.add(LOG_KEY, value.getLog());
    encoderContext.add(ROLLOUTS_KEY, value.getRollouts());
  }
}
