/*
 * Declares an abstract pair of accessors: a component and its name.
 */
package app.di;

import app.core.Component;

public abstract class ComponentInfo {

    public abstract Component getComponent();

    public abstract String getName();

}
