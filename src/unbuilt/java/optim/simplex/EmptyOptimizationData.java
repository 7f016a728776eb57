package optim.simplex;

import optim.data.Observer;

/**
 * Holds no data. Passing it to SimplexSolver.optimize sets relaxed, and the int argument is
 * ignored.
 */
public final class EmptyOptimizationData implements Observer {
    public EmptyOptimizationData(int i) {
    }

    public EmptyOptimizationData() {
    }
}
