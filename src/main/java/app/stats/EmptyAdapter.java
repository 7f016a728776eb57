/*
 * A final Callback implementation that declares no members of its own.
 */
package app.stats;

import callbacks.Callback;

public final class EmptyAdapter implements Callback {
}
