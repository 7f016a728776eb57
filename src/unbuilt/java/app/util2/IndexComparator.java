/*
 * Orders values by the position the indexer gives them, lowest first. Integer.compare avoids the
 * overflow that subtracting two indexes could cause.
 */
package app.util2;

import java.util.Comparator;

import graph.Indexer;

public final class IndexComparator<V, E> implements Comparator<V> {

    public final Indexer<V, E> indexer;

    public IndexComparator(Indexer<V, E> indexer) {
        this.indexer = indexer;
    }

    @Override
    public int compare(V o1, V o2) {
        Indexer<V, E> indexer = this.indexer;
        return Integer.compare(indexer.indexOf(o1), indexer.indexOf(o2));
    }
}
