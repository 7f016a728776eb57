/*
 * Null-argument failure that, being a NullPointerException, is caught by handlers for that type
 * while carrying a Hipparchus core-format pattern and its arguments.
 */
package app.error;

import org.hipparchus.exception.LocalizedCoreFormats;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Formats the sourceFormat of its LocalizedCoreFormats with the arguments, and a null code gives an
 * empty message.
 */
public final class NullArgumentException extends NullPointerException {

	public final Object[] arguments;

	public final LocalizedCoreFormats pattern;

	/**
	 * The no-argument form uses NULL_NOT_ALLOWED with an empty argument array.
	 */
	public NullArgumentException() {
		this(LocalizedCoreFormats.NULL_NOT_ALLOWED, new Object[0]);
	}

	public NullArgumentException(LocalizedCoreFormats pattern, Object... arguments) {
		this.pattern = pattern;
		// Shallow copy, so later writes to the caller's array leave the message unchanged.
		this.arguments = (Object[]) arguments.clone();
	}

	@Override
	public final String getLocalizedMessage() {
		Locale locale = Locale.getDefault();
		if (pattern == null) {
			return "";
		}
		String string = pattern.getSourceString();
		MessageFormat messageFormat = new MessageFormat(string, locale);
		return messageFormat.format(arguments);
	}

	@Override
	public final String getMessage() {
		// Locale.US keeps number formatting independent of the JVM default, unlike
		// getLocalizedMessage.
		Locale locale = Locale.US;
		LocalizedCoreFormats code = pattern;
		if (code == null) {
			return "";
		}
		String string = code.getSourceString();
		MessageFormat messageFormat = new MessageFormat(string, locale);
		return messageFormat.format(arguments);
	}
}
