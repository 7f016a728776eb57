/*
 * Serializable type that supplies a message pattern string through getPattern.
 */
package app.error;

import java.io.Serializable;

public interface Localizable extends Serializable {

	String getPattern();
}
