/*
 * Bundles the shared order-1, dimension-1 CoefficientTable with two Value elements whose first
 * data slot is 0 and 1, exposed by the nested Pair2 as zero() and one(). Each Value created here
 * records this Multiplier as its owner, which is how Pair2 reaches the table for equals and
 * hashCode.
 */
package app.combinatorics;

import java.io.Serializable;

/**
 * Both fields are transient and are not written when serialized; readResolve builds them again.
 */
public final class Multiplier implements Serializable {
    public final transient CoefficientTable basisA = CoefficientTable.getInstance(1, 1);
    public final transient Pair2 product;

    public Multiplier() {
        Value c0 = new Value(this);
        c0.data[0] = 0;
        Value c1 = new Value(this);
        c1.data[0] = 1;
        this.product = new Pair2(c0, c1);
    }

    private Object readResolve() {
        return new Multiplier();
    }

    /**
     * Passes the order and dimension of both instances' tables to checks.ViewFinder.checkEqual,
     * order first.
     */
    public final void copyFrom(Multiplier other) {
        CoefficientTable table = other.basisA;
        CoefficientTable table6 = this.basisA;

        checks.ViewFinder.checkEqual(table6.order, table.order);
        checks.ViewFinder.checkEqual(table6.dimension, table.dimension);
    }

    public static final class Pair2 implements algebra.Structure {
        public final Value left;
        public final Value right;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Pair2)) return false;
            Multiplier thisTable = ((Pair2) this).left.owner;
            Multiplier thatTable = ((Pair2) obj).left.owner;

            // Two pairs are equal when their owners hold the same table instance; Value contents
            // are not compared.
            return thisTable.basisA == thatTable.basisA;
        }

        @Override
        public final int hashCode() {
            CoefficientTable table = this.left.owner.basisA;
            // Shifts bind tighter than & and & tighter than ^, so this is ((order << 16) &
            // dimension) ^ 0x9943b886.
            return table.order << 16 & table.dimension ^ 0x9943b886;
        }

        @Override
        public final Object zero() {
            return this.left;
        }

        @Override
        public final Object one() {
            return this.right;
        }

        @Override
        public final Class<? extends algebra.Element<Value>> elementClass() {
            return Value.class;
        }

        public Pair2(Value left, Value right) {
            this.left = left;
            this.right = right;
        }
    }
}
