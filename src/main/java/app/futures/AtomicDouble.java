/*
 * Stores a double in an AtomicLong as its raw bit pattern, so atomic long operations act on the
 * double and readers convert the bits back.
 */
package app.futures;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A {@code double} value held as its raw long bits in an {@link AtomicLong}.
 */
public final class AtomicDouble extends Number implements Serializable {
  public final AtomicLong bits = new AtomicLong(Double.doubleToRawLongBits(0.0));

  public final double getValue() {
    return Double.longBitsToDouble(bits.get());
  }

  @Override
  public final double doubleValue() {
    return getValue();
  }

  @Override
  public final float floatValue() {
    return (float) getValue();
  }

  @Override
  public final int intValue() {
    // Narrowing truncates toward zero: -2.7 gives -2, NaN gives 0.
    return (int) getValue();
  }

  @Override
  public final long longValue() {
    return (long) getValue();
  }

  @Override
  public final String toString() {
    return Double.toString(getValue());
  }
}
