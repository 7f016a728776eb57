/*
 * State-failure subtype of LocalizedException that forwards its pattern and arguments unchanged.
 */
package app.error;

import org.hipparchus.exception.Localizable;

public final class LocalizedStateException extends LocalizedException {

	public LocalizedStateException(Localizable pattern, Object... arguments) {
		super(pattern, arguments);
	}
}
