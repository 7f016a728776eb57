package app.noop;

import function.NoArgFunction;

import util.core.UnitValue;

/**
 * Callback that does nothing and returns UnitValue.INSTANCE, for places that need a NoArgFunction.
 */
public final class NoOpAction implements NoArgFunction {
    @Override // function.NoArgFunction
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
