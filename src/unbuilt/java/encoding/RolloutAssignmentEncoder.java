/*
 * Writes one rollout assignment as four named fields: the rollout variant, parameter key,
 * parameter value and template version, passed to the context in that order. Only static final
 * fields exist, so the single INSTANCE serves every assignment.
 */
package encoding;

import encoding.core.FieldDescriptor;
import encoding.core.ObjectEncoder;
import encoding.core.ObjectEncoderContext;
import java.io.IOException;

public final class RolloutAssignmentEncoder implements ObjectEncoder<Telemetry.Session.Event.RolloutAssignment> {

  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldDescriptor ROLLOUT_VARIANT_KEY = FieldDescriptor.of("rolloutVariant");
  public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.of("parameterKey");
  public static final FieldDescriptor PARAMETER_VALUE = FieldDescriptor.of("parameterValue");
  /**
   * All four descriptors are built once at class load and reused by each encode call.
   */
  public static final FieldDescriptor TEMPLATE_VERSION = FieldDescriptor.of("templateVersion");

  @Override
  public void encode(Telemetry.Session.Event.RolloutAssignment value, ObjectEncoderContext encoderContext) throws IOException {
    // The variant is handed over as returned by getRolloutVariant. RolloutVariantEncoder handles
    // the rollout-variant type.
    encoderContext.add(ROLLOUT_VARIANT_KEY, value.getRolloutVariant());
    encoderContext.add(PARAMETER_KEY, value.getParameterKey());
    encoderContext.add(PARAMETER_VALUE, value.getParameterValue());
    encoderContext.add(TEMPLATE_VERSION, value.getTemplateVersion());
  }
}
