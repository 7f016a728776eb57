/*
 * Pairs a coefficient vector with a constant bound as optimization data; SimplexSolver adds the
 * bound to the vector's dot product with the solution. Serialization writes the vector as a double
 * array after the default fields, and readResolve builds a new instance from that array.
 */
package optim.simplex;

import org.hipparchus.linear.ArrayRealVector;
import org.hipparchus.optim.OptimizationData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class BoundedFunction implements OptimizationData, Serializable {
    public final double bound;
    /**
     * This field is transient; writeObject stores its entries after bound.
     */
    public final transient ArrayRealVector function;

    /**
     * Holds the array read back by readObject until readResolve builds the replacement instance.
     */
    private transient double[] readCoefficients;

    public BoundedFunction(double d, double[] coefficients) {
        this.function = new ArrayRealVector(coefficients);
        this.bound = d;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(this.function.toArray());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.readCoefficients = (double[]) in.readObject();
    }

    /**
     * The deserialized object itself has a null function, since that field is transient and final,
     * so it is replaced by one built through the constructor.
     */
    private Object readResolve() {
        return new BoundedFunction(this.bound, this.readCoefficients);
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
