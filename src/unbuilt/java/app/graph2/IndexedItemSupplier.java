/*
 * Gives a permuted view of the source list by mapping a position in the index array to its list
 * element. For indices {2, 0}, map(0) returns list element 3 and map(1) returns element 1.
 */
package app.graph2;

import util.function.IntMapper;

public final class IndexedItemSupplier implements IntMapper {
        public final ReorderFunctions.Permute.Source owner;
        public final int[] thisIndices;

        public IndexedItemSupplier(ReorderFunctions.Permute.Source source, int[] indices) {
            owner = source;
            thisIndices = indices;
        }

        // indices are zero-based, the list's elements start at position 1
        @Override
        public final Object map(int index) {
            return owner.list.get(thisIndices[index] + 1);
        }
    }
