/*
 * Supplies a new empty Container on every get call.
 */
package app.graph4;

import containers.Container;
import util.function.ValueSupplier;

public final class CollectionFactory implements ValueSupplier
{
	@Override
	public final Object get()
	{
		return new Container<>();
	}
}
