/*
 * Builds two regex character-class strings from one shared list of allowed characters: the
 * hexadecimal digits A to F and 0 to 9, a dot and four quoted characters.
 */
package app.calc.eval;

import remoteconfig.AppHelper;

import java.util.regex.Pattern;

public final class InputPatterns {
    /**
     * Each extra character goes through Pattern.quote, so the regex engine reads it as a literal
     * character inside the brackets and not as syntax.
     */
    private static final String allowedChars =
            "A-F0-9"
                    + Pattern.quote(String.valueOf('.'))
                    + Pattern.quote(String.valueOf(' '))
                    + Pattern.quote(String.valueOf(' '))
                    + Pattern.quote(String.valueOf(' '))
                    + Pattern.quote(String.valueOf(' '));

    /**
     * The bracket prefix, the allowed characters and "]" are passed to AppHelper.concatThree to
     * form a class that matches one allowed character.
     */
    public static final String allowedClass =
            AppHelper.concatThree("[", allowedChars, "]");

    /**
     * Same character list after a "[^" prefix, so this class matches any single character outside
     * the allowed set.
     */
    public static final String disallowedClass =
            AppHelper.concatThree("[^", allowedChars, "]");
}
