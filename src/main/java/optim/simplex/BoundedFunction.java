package optim.simplex;

import org.hipparchus.linear.ArrayRealVector;
import org.hipparchus.optim.OptimizationData;

import java.io.Serializable;

public final class BoundedFunction implements OptimizationData, Serializable {
    /**
     * optimize adds this constant after taking the dot product with the solution point.
     */
    public final double bound;
    /**
     * This field is transient, so default serialization writes only bound.
     */
    public final transient ArrayRealVector function;

    public BoundedFunction(double d, double[] coefficients) {
        this.function = new ArrayRealVector(coefficients);
        this.bound = d;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundedFunction)) {
            return false;
        }
        BoundedFunction boundedFunction = (BoundedFunction) obj;
        return this.bound == boundedFunction.bound && this.function.equals(boundedFunction.function);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Double.valueOf(this.bound).hashCode() ^ this.function.hashCode();
    }
}
