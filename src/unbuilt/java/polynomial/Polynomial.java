/*
 * Models a Node2 structure over the coefficient type C, whose elements are Term objects built
 * against this instance. The zero element wraps this instance, an empty TreeMap and a 0 in a new
 * Term. Equality filters out null and non-Polynomial arguments before any comparison.
 */
package polynomial;

import algebra.Element;
import algebra.Iterator2;
import algebra.Node2;
import algebra.Structure;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;
import text.Strings;

public final class Polynomial<C extends Iterator2<C>> implements Node2 {
	static {
		new Random();
	}

	public static Term emptyTerms() {
		new TreeMap<>();
		throw null;
	}

	@Override
	public final boolean equals(final Object that) {
		// Null and any object that is not a Polynomial are unequal without any further inspection.
		if (that == null) {
			return false;
		} else if (that instanceof Polynomial) {
			final Polynomial poly = (Polynomial) that;
			throw null;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		throw null;
	}

	@Override
	public final String toString() {
		throw null;
	}

	@Override
	public final boolean isFinite() {
		throw null;
	}

	@Override
	public final BigInteger characteristic() {
		throw null;
	}

	@Override
	public final Object fromLong(final long value) {
		new BigInteger(Strings.concat(value, ""));
		Polynomial.emptyTerms();
		throw null;
	}

	@Override
	public final Object fromBigInteger(final BigInteger value) {
		Polynomial.emptyTerms();
		throw null;
	}

	@Override
	public final boolean isCommutative() {
		throw null;
	}

	@Override
	public final boolean isField() {
		throw null;
	}

	@Override
	public final String toScript() {
		throw null;
	}

	@Override
	public final Structure structure() {
		new TreeMap<>();
		throw null;
	}

	@Override
	public final List<Term<C>> generators() {
		new ArrayList<Term<C>>();
		throw null;
	}

	@Override
	public final Object random(final int bitLength, final Random rnd) {
		new TreeMap<>();
		throw null;
	}

	@Override
	public final Element zero() {
		// The empty map means the zero Term starts with no entries; this instance is passed as the
		// Term's owner.
		return new Term<>(this, new TreeMap(), 0);
	}
}
