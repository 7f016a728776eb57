/*
 * Holds an int, a double and a coefficient vector, with equality over all three. Serialization
 * writes the vector as a double array after the default fields; readObject reads it back and
 * readResolve swaps in a new instance built around that array.
 */
package optim.simplex;

import org.hipparchus.linear.ArrayRealVector;
import org.hipparchus.linear.RealVector;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public final class FunctionSpec implements Serializable {
    /**
     * Because this field is transient, default serialization skips it and writes only the int and
     * the double; writeObject appends the coefficients after them.
     */
    public final transient RealVector function;
    public final int serialVersion;
    public final double serializedTerm;
    private transient double[] restoredCoefficients;

    /**
     * The double comes first here but last in the other constructor, and the array is wrapped in a
     * new ArrayRealVector.
     */
    public FunctionSpec(double d, int i, double[] coefficients) {
        this(new ArrayRealVector(coefficients), i, d);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FunctionSpec)) {
            return false;
        }
        FunctionSpec functionSpec = (FunctionSpec) obj;
        return this.serialVersion == functionSpec.serialVersion && this.serializedTerm == functionSpec.serializedTerm && this.function.equals(functionSpec.function);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Double.valueOf(this.serializedTerm).hashCode() ^ androidx.datastore.preferences.protobuf.s_2.a(this.serialVersion) ^ this.function.hashCode();
    }

    public FunctionSpec(RealVector vector, int i, double d) {
        this.function = vector;
        this.serialVersion = i;
        this.serializedTerm = d;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null function is written as a null array, which readResolve treats like no array at
        // all.
        out.writeObject(this.function == null ? null : this.function.toArray());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            this.restoredCoefficients = (double[]) in.readObject();
        } catch (OptionalDataException e) {
            if (!e.eof) {
                throw e;
            }
        }
    }

    private Object readResolve() {
        if (this.restoredCoefficients == null) {
            return this;
        }
        // The false argument lets the vector use the restored array without copying it.
        return new FunctionSpec(new ArrayRealVector(this.restoredCoefficients, false), this.serialVersion, this.serializedTerm);
    }
}
