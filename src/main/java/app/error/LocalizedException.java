/*
 * Runtime exception that keeps a Hipparchus Localizable pattern and its arguments, and builds the
 * text only when asked, by running MessageFormat over the pattern's source string. getMessage
 * formats for Locale.US, getLocalizedMessage for the JVM default locale, and both return an empty
 * string when the pattern is null.
 */
package app.error;

import org.hipparchus.exception.Localizable;
import org.hipparchus.exception.LocalizedCoreFormats;

import java.text.MessageFormat;
import java.util.Locale;

public class LocalizedException extends RuntimeException {

	public final Object[] arguments;

	public final Localizable pattern;

	public LocalizedException(Localizable pattern, Object... arguments) {
		this.pattern = pattern;
		// A shallow copy, so later writes to the caller's varargs array do not change the message.
		this.arguments = (Object[]) arguments.clone();
	}

	public static LocalizedException internalError() {
		LocalizedException localizedException = new LocalizedException(LocalizedCoreFormats.INTERNAL_ERROR, "https://github.com/Hipparchus-Math/hipparchus/issues");
		return localizedException;
	}

	public final String formatMessage(Locale locale) {
		if (pattern == null) {
			return "";
		}
		// Only the source string is used, so the locale changes number and date formatting of the
		// arguments, not the wording.
		String string = pattern.getSourceString();
		MessageFormat messageFormat = new MessageFormat(string, locale);
		return messageFormat.format(arguments);
	}

	@Override
	public final String getLocalizedMessage() {
		Locale locale = Locale.getDefault();
		return formatMessage(locale);
	}

	@Override
	public final String getMessage() {
		Locale locale = Locale.US;
		return formatMessage(locale);
	}

	public LocalizedException(IndexOutOfBoundsException cause, Object... arguments) {
		// Keeps the index failure as the cause and reports it with the INDEX pattern.
		super(cause);
		this.pattern = LocalizedCoreFormats.INDEX;
		this.arguments = (Object[]) arguments.clone();
	}
}
