/*
 * Invalid-argument subtype of LocalizedException; both constructors pass the pattern or cause and
 * the arguments straight to it.
 */
package app.error;

import org.hipparchus.exception.Localizable;

public final class LocalizedArgumentException extends LocalizedException {

	public LocalizedArgumentException(Localizable pattern, Object... arguments) {
		super(pattern, arguments);
	}

	public LocalizedArgumentException(IndexOutOfBoundsException cause, Object... arguments) {
		super(cause, arguments);
	}
}
