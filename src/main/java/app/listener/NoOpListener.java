package app.listener;

import org.hipparchus.optim.OptimizationData;

/**
 * Declares no members, so it adds nothing beyond what OptimizationData supplies.
 */
public final class NoOpListener implements OptimizationData {}
