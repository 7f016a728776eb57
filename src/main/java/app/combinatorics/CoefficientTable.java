/*
 * Builds tables over every vector of `order` non-negative ints whose entries sum to at most
 * `dimension`, and caches them in one shared grid. getInstance fills the grid in order of
 * increasing order + dimension, so each table is built from two neighbours: hDown (order one
 * lower, same dimension) and vDown (same order, dimension one lower), whose arrays it reuses as
 * its first rows. compositionTable lists the vectors, binomialRows counts them, and offsets and
 * countPaths map row indices between tables. childTable drives multiplyInto, which combines two
 * coefficient arrays indexed by those rows. No shown method changes a table after its constructor
 * returns.
 */
package app.combinatorics;

import org.hipparchus.exception.LocalizedCoreFormats;
import app.error.LocalizedArgumentException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class CoefficientTable {
    /**
     * Grid indexed [order][dimension], null until the first getInstance call and replaced as a
     * whole when it must grow; slots may still be null, so readers check both bounds and null.
     */
    public static final AtomicReference<CoefficientTable[][]> cache = new AtomicReference<>(null);

    public final int dimension;
    public final int order;
    /**
     * offsets[i] is the row index here of row i of the table one dimension lower; for order 2 and
     * dimension 2 it is {0, 1, 3}, since that table's rows [0,0], [1,0], [0,1] sit at rows 0, 1
     * and 3 here.
     */
    public final int[] offsets;
    /**
     * childTable[u] lists triples (weight, index into a, index into b) whose weighted products
     * multiplyInto sums into entry u; there is one row per compositionTable row.
     */
    public final int[][][] childTable;
    /**
     * One vector per row: first those ending in 0 (hDown's rows padded with 0), then vDown's rows
     * with the last entry raised by one. For order 2 and dimension 2: [0,0], [1,0], [2,0], [0,1],
     * [1,1], [0,2].
     */
    public final int[][] compositionTable;
    /**
     * binomialRows[r][c] equals C(r+c, r); the rows below `order` are hDown's own row arrays, not
     * copies.
     */
    public final int[][] binomialRows;
    /**
     * Each item is (weight, count, row indices...), with the row indices sorted from position 2
     * on; the rows taken from hDown are shared with it.
     */
    public final int[][][] childTableDeep;

    /**
     * Row count of every per-row table here, C(order+dimension, order); for order 2 and dimension
     * 3 that is C(5,2) = 10.
     */
    public final int binomial() {
        return binomialRows[order][dimension];
    }

    /**
     * Expects hDown to be the table for (o-1, d) and vDown the one for (o, d-1), as getInstance
     * passes them; hDown is read only when o > 0 and vDown only when both o and d are above 0, so
     * either may be null at those edges.
     */
    public CoefficientTable(int o, int d, CoefficientTable hDown, CoefficientTable vDown) {
        this.order = o;
        this.dimension = d;

        int[][] cTable = new int[o + 1][d + 1];

        if (o == 0) {

            Arrays.fill(cTable[o], 1);
        } else {
            System.arraycopy(hDown.binomialRows, 0, cTable, 0, o);
            cTable[o][0] = 1;
            // Pascal's rule: each entry is its left neighbour plus the entry above, e.g. row 1
            // becomes 1, 2, 3, 4.
            for (int i = 0; i < d; i++) {
                cTable[o][i + 1] = cTable[o][i] + cTable[o - 1][i + 1];
            }
        }
        this.binomialRows =  cTable;

        int[][] compTable;
        // Build composition table

        if (o == 0 || d == 0) {
            // o == 0 or d == 0: a single zero row.
            compTable = new int[1][o];
        } else {
            // C(o-1+d, o-1) + C(o+d-1, o) = C(o+d, o) rows, matching binomial(); hDown's rows are
            // one entry shorter, so their last entry stays 0.
            int compRows = hDown.compositionTable.length;
            int compRowsOfLowerDim = vDown.compositionTable.length;
            compTable = new int[compRows + compRowsOfLowerDim][o];

            for (int i = 0; i < compRows; i++) {
                System.arraycopy(hDown.compositionTable[i], 0, compTable[i], 0, o - 1);
            }
            for (int i = 0; i < compRowsOfLowerDim; i++) {
                System.arraycopy(vDown.compositionTable[i], 0,
                        compTable[compRows + i], 0, o);
                // Raising the last entry turns a vector summing to at most d-1 into one summing to
                // at most d that ends in at least 1, so the two parts never overlap.
                compTable[compRows + i][o - 1]++;
            }
        }
        this.compositionTable = compTable;

        int[] offs;
        if (o != 0 && d > 1) {
            int offsRows =  hDown.offsets.length;
            int offsRowsOfLowerDim =  vDown.offsets.length;
            offs = new int[offsRows + offsRowsOfLowerDim];
            // The lower table's first rows are (o-1, d-1) vectors padded with 0, and hDown.offsets
            // already places them among hDown's rows, which are this table's first rows.
            System.arraycopy(hDown.offsets, 0, offs, 0, offsRows);
            for (int i = 0; i < offsRowsOfLowerDim; i++) {
                // The remaining lower rows are vDown's own lower rows with the last entry raised;
                // vDown.offsets locates them, and here they come after all hDown.binomial() rows
                // ending in 0.
                offs[offsRows + i] = hDown.binomial() + vDown.offsets[i];
            }
        } else {
            // o == 0 or d <= 1
            offs = new int[]{0};
        }
        this.offsets = offs;

        // Build child table
        int[][][] chdTable;
        int[][] binoms =  this.binomialRows;
        int[][] composit =  this.compositionTable;
        // o == 0 or d == 0: a single unit entry.
        if (o == 0 || d == 0)
            chdTable = new int[][][]{{{1, 0, 0}}};
        else {
            int chdRows = hDown.childTable.length;
            int chdRowsOfLowerDim = vDown.childTable.length;
            // Row chdRows + i belongs to vDown's row i with its last entry raised, matching the
            // compositionTable layout.
            chdTable = new int[chdRows + chdRowsOfLowerDim][][];
            System.arraycopy(hDown.childTable, 0, chdTable, 0, chdRows);
            for (int i = 0; i < chdRowsOfLowerDim; i++) {
                int[][] ithRow =  vDown.childTable[i];
                ArrayList<int[]> generatedItems = new ArrayList<>(ithRow.length * 2);
                for (int u = 0; u < ithRow.length; u++) {
                    // Each triple (c, x, y) splits into two, raising the last entry on the b side
                    // (y shifted by chdRows) or on the a side (x shifted by chdRows), while the
                    // other side is mapped up through offsets. For order 1, dimension 1, (1,0,0)
                    // becomes (1,0,1) and (1,1,0).
                    int[] item = new int[]{ithRow[u][0], offsets[ithRow[u][1]], ithRow[u][2] + chdRows};
                    generatedItems.add(item);
                    item = new int[]{ithRow[u][0], chdRows + ithRow[u][1], offsets[ithRow[u][2]]};
                    generatedItems.add(item);
                }
                ArrayList<int[]> curItems = new ArrayList<>(generatedItems.size());
                for (int u = 0; u < generatedItems.size(); u++) {
                    int[] item = generatedItems.get(u);
                    // Triples with the same index pair merge: later duplicates add their weight to
                    // the first and are set to 0, which keeps them out of the row.
                    if (item[0] > 0) {
                        for (int v = u + 1; v < generatedItems.size(); v++) {
                            int[] comp = generatedItems.get(v);
                            if (item[1] == comp[1] && item[2] == comp[2]) {
                                item[0] += comp[0];
                                comp[0] = 0;
                            }
                        }
                        curItems.add(item);
                    }
                }
                chdTable[chdRows + i] = curItems.toArray(new int[0][]);
            }
        }
        this.childTable = chdTable;

        int[][][] chdTableDeep;

        // Build deep child table
        if (o == 0 || d == 0)
            chdTableDeep = new int[][][]{{{1, 0}}};
        else {
            int chdRows = hDown.childTableDeep.length;
            int chdRowsOfLowerDim = vDown.childTableDeep.length;
            chdTableDeep = new int[chdRows + chdRowsOfLowerDim][][];
            System.arraycopy(hDown.childTableDeep, 0, chdTableDeep, 0, chdRows);
            for (int i = 0; i < chdRowsOfLowerDim; i++) {
                ArrayList<int[]> generatedItems = new ArrayList<>();
                for (int u = 0; u < vDown.childTableDeep[i].length; u++) {
                    int[] ithRow =  vDown.childTableDeep[i][u];

                    // Add a dimension exponent
                    int[] item = new int[ithRow.length + 1];
                    item[0] = ithRow[0];
                    // The count grows by one and the unit vector (0,...,0,1) is appended, located
                    // here through countPaths.
                    item[1] = ithRow[1] + 1;

                    int[] coeffs =  new int[o];
                    coeffs[o - 1] = 1;
                    int num = countPaths(o, d, binoms, coeffs);
                    item[ithRow.length] = num;

                    // Entries from 2 on index vDown's compositionTable; countPaths with this
                    // table's order and dimension returns the same vector's row index here.
                    for (int v = 2; v < ithRow.length; v++) {
                        int exponent = ithRow[v];
                        num = countPaths(o, d, binoms, vDown.compositionTable[exponent].clone());
                        item[v] = num;
                    }
                    // Sorting the row indices makes items that differ only in entry order
                    // identical, so the merge below can combine them.
                    Arrays.sort(item, 2, item.length);
                    generatedItems.add(item);

                    // One variant per entry, with that entry raised in the last dimension
                    for (int v = 2; v < ithRow.length; v++) {
                        item = new int[ithRow.length];
                        item[0] = ithRow[0];
                        item[1] = ithRow[1];

                        for (int w = 2; w < ithRow.length; w++) {
                            int exponent = ithRow[w];
                            num = countPaths(o, d, binoms, vDown.compositionTable[exponent].clone());
                            item[w] = num;
                            if (w == v) {
                                // The chosen entry's vector is read back from this table, its last
                                // entry raised and located again; a vDown vector sums to at most
                                // d-1, so the raised one stays within d and countPaths does not
                                // throw.
                                coeffs = composit[num].clone();
                                coeffs[o - 1]++;
                                num = countPaths(o, d, binoms, coeffs);
                                item[w] = num;
                            }
                        }

                        Arrays.sort(item, 2, item.length);
                        generatedItems.add(item);
                    }
                }
                ArrayList<int[]> curItems = new ArrayList<>(generatedItems.size());
                for (int u = 0; u < generatedItems.size(); u++) {
                    int[] item = generatedItems.get(u);
                    if (item[0] > 0) {
                        for (int v = u + 1; v < generatedItems.size(); v++) {
                            int[] comp = generatedItems.get(v);
                            // Items match when they have the same length and agree from position 1
                            // on, i.e. same count and same sorted indices; weights add up as in
                            // childTable.
                            boolean match = (item.length == comp.length);
                            for (int w = 1; match && w < item.length; w++) {
                                match = (item[w] == comp[w]);
                            }
                            if (match) {
                                item[0] += comp[0];
                                comp[0] = 0;
                            }
                        }
                        curItems.add(item);
                    }
                }
                chdTableDeep[chdRows + i] = curItems.toArray(new int[0][]);
            }
        }
        this.childTableDeep = chdTableDeep;
    }

    /**
     * a and b need binomial() entries in compositionTable order, and ab must be a separate array,
     * since later rows still read entries earlier rows write. For order 1, dimension 1: ab[0] =
     * a[0]b[0] and ab[1] = a[0]b[1] + a[1]b[0].
     */
    public final void multiplyInto(double[] a, double[] b, double[] ab) {
        for (int u = 0; u < childTable.length; u++) {
            double res = 0;
            int[][] childRow = childTable[u];

            for (int v = 0; v < childRow.length; v++) {
                int[] e =  childRow[v];
                res += e[0] * a[e[1]] * b[e[2]];
            }
            ab[u] = res;
        }
    }

    /**
     * Returns the cached table when present; otherwise copies the grid into a larger one and fills
     * every missing (o, dim) with o up to order and dim up to dimension.
     */
    public static CoefficientTable getInstance(int order, int dimension) {
        CoefficientTable[][] cachedTables = cache.get();
        if (cachedTables != null && cachedTables.length > order
                && cachedTables[order].length > dimension) {
            CoefficientTable table = cachedTables[order][dimension];
            if (table != null)
                return table;
        }

        int numOrders = cachedTables == null ? 0 : cachedTables.length;
        int numDimensions = cachedTables == null ? 0 : cachedTables[0].length;
        int newNumOrders = Math.max(numOrders, order);
        int newNumDimensions = Math.max(numDimensions, dimension);
        CoefficientTable[][] newTables = new CoefficientTable[newNumOrders + 1][newNumDimensions + 1];
        // Copy cached tables into new tables
        if (cachedTables != null) {
            for (int u = 0; u < cachedTables.length; u++) {
                System.arraycopy(cachedTables[u], 0, newTables[u], 0, cachedTables[u].length);
            }
        }
        // Walks diagonals o + dim = total in increasing total, so (o-1, dim) and (o, dim-1) exist
        // before (o, dim) is built; startOrder and endOrder bound dim, not the order.
        for (int total = 0; total <= (order + dimension); total++) {
            int startOrder = total - order >= 0 ? total - order : 0;
            int endOrder = dimension <= total ? dimension : total;
            for (int dim = startOrder; dim <= endOrder; dim++) {
                int o = total - dim;
                if (newTables[o][dim] == null) {
                    CoefficientTable hDown = o == 0 ? null : newTables[o - 1][dim];
                    CoefficientTable vDown = dim == 0 ? null : newTables[o][dim - 1];
                    newTables[o][dim] = new CoefficientTable(o, dim, hDown, vDown);
                }
            }
        }
        // Publishes only if the grid is still the one read at the start; when another thread has
        // swapped in a different grid the loop ends without storing this one, and this call still
        // returns its own table.
        while (!cache.compareAndSet(cachedTables, newTables)
                && cache.get() == cachedTables);
            // Do nothing.
        return newTables[order][dimension];
    }


    /**
     * Returns the row index in compositionTable of vector coeffs, scanning from the last entry and
     * adding binoms[u][itemsLeft] once per unit of coeffs[u] while itemsLeft drops. For order 2,
     * dimension 2, coeffs [1,1]: binoms[1][2] = 3 plus binoms[0][1] = 1 gives row 4. Throws once
     * the running sum exceeds dimension.
     */
    public static int countPaths(int order, int dimension, int[][] binoms, int... coeffs) {
        int result = 0;
        int itemsLeft = dimension;
        int itemsCount = 0;
        for (int u = order - 1; u >= 0; u--) {
            itemsCount += coeffs[u];
            if (itemsCount > dimension) {
                throw new LocalizedArgumentException(
                        LocalizedCoreFormats.NUMBER_TOO_LARGE, itemsCount, dimension);
            }

            for (int v = 0; v < coeffs[u]; v++) {
                result += binoms[u][itemsLeft--];
            }

        }
        return result;
    }
}
