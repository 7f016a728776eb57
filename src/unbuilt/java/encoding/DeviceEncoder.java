/*
 * Writes a device record into the encoder context as four named fields, handed over in a fixed
 * order: platform, version, build version and the jailbroken flag. The class has only static final
 * fields, so the single INSTANCE serves every call.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class DeviceEncoder implements ObjectEncoder<Telemetry.Session.Device> {

  public static final DeviceEncoder INSTANCE = new DeviceEncoder();

  /**
   * Descriptors are built once at class load and reused by every encode call rather than created
   * per record.
   */
  public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
  public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
  public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
  public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

  @Override
  public void encode(Telemetry.Session.Device value, ObjectEncoderContext encoderContext) throws IOException {
    encoderContext.add(PLATFORM_KEY, value.getPlatform());
    encoderContext.add(VERSION_KEY, value.getVersion());
    encoderContext.add(BUILD_VERSION_KEY, value.getBuildVersion());
    // The flag comes from isJailbroken, the one boolean accessor here, unlike the getters above.
    encoderContext.add(JAILBROKEN_KEY, value.isJailbroken());
  }
}
