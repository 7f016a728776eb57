// Stand-in for a renamed collection wrapper of the graph library the app shipped with (no served
// package has it under this name); app.graph3.EdgeSet extends it. It hands every call to the
// wrapped collection.
package collection;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionWrapper<V> extends AbstractCollection<V> {
    protected final Collection<V> wrapped;

    protected CollectionWrapper(Collection<V> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Iterator<V> iterator() {
        return wrapped.iterator();
    }

    @Override
    public int size() {
        return wrapped.size();
    }

    @Override
    public boolean add(V v) {
        return wrapped.add(v);
    }
}
