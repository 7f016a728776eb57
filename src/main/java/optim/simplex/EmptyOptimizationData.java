/*
 * Carries no data; SimplexSolver sets relaxed when it sees an instance, and the int is ignored.
 */
package optim.simplex;

import org.hipparchus.optim.OptimizationData;

public final class EmptyOptimizationData implements OptimizationData {
    public EmptyOptimizationData(int i) {
    }

    public EmptyOptimizationData() {
    }
}
