/*
 * Banner subtype that adds no members of its own.
 */
package ad.view;

public final class StaticBanner extends Banner {
}
