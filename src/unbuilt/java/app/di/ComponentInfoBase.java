/*
 * Abstract base that only adds the InteropProvider interface, with no members.
 */
package app.di;

import app.interop.InteropProvider;

public abstract class ComponentInfoBase implements InteropProvider {
}
