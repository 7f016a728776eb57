/*
 * Row-reduces the table returned by the input's toMatrix inside the constructor, then answers rank
 * and null-basis queries from the reduced table. Each step picks a pivot column, moves unit and
 * then nonzero entries up, scales the pivot row, and clears that column below and above it. Only
 * steps that find a nonzero pivot are counted. Once reduction ends, any integrand held in the app
 * state records the input and the result. rank() and nullBasis() cache their answers in pivotRow
 * and basis.
 */
package app.math.matrix;

import app.calc.eval.Numerics;
import app.pangle.IntegrandFunction;
import constants.ExprConstants;
import linear.Matrix;
import linear.Table;
import state.AppState;
import symbolic.Expression;
import symbolic.Value;
import app.bundle.UtilityRestorer;

public final class RowEchelon
{
    /**
     * row can change while col cannot: the constructor moves row while searching within one pivot
     * column.
     */
    public static final class Position
    {
        public int row;
        public final int col;

        public Position(int i, int j)
        {
            row = i;
            col = j;
        }
        public final String toString()
        {
            return UtilityRestorer.appendIntAndString((new StringBuilder()).append("(").append(row).append(", "), col, ")");
        }
    }


    /**
     * Reduction rewrites this matrix in place, and every query after construction reads it.
     */
    public final Matrix<Expression> table;

    public final int columnCount;
    public final int rowCount;

    /**
     * Stays null until nullBasis first builds it; later calls return it as is.
     */
    public Matrix<Expression> basis;
    /**
     * -1 means the rank has not been computed yet; rank() replaces it on its first call.
     */
    public int pivotRow;
    public final Table input;

    public RowEchelon(Table matrixexpr)
    {
        input = matrixexpr;
        table = (Matrix) matrixexpr.toMatrix();
        columnCount = matrixexpr.columns();
        rowCount = matrixexpr.rows();
        pivotRow = -1;
        basis = null;
        // position carries the row reached by the previous step into the next one; rank counts
        // nonzero pivots.
        Position position = new Position(0, 0);
        int rank = 0;
        for(int row = 0; row < rowCount; row++)
        {
            int first = position.row;
            int col = row;
            // Pivot column: the first one from here with a nonzero entry, else the last one
        label0:
            for(int pivotCol = row; pivotCol < rowCount; pivotCol++)
            {
                // Example: starting at row 1, if columns 1 and 2 are zero in every scanned row and
                // column 3 is not, col ends as 3.
                col = pivotCol;
                int r = 0;
                do
                {
                    if(r >= columnCount)
                        continue label0;
                    if(!((Expression)table.get(r, pivotCol)).isZero())
                        break;
                    r++;
                } while(true);
                break;
            }

            position = new Position(first, col);
            int fromRow;
            // Each row with a unit in col is swapped into fromRow, and fromRow then moves to it.
            // With first 0 and units at rows 2 and 4 of five rows, the order becomes row2, row1,
            // row4, row3, row0, and fromRow ends at 4.
            for(int r = fromRow = first; r < columnCount - first; r++)
            {
                if(!((Expression)table.get(r, col)).isUnit())
                    continue;
                Expression temp[] = (Expression[])(Expression[])table.row(r);
                table.setRow(r, (Expression[])(Expression[])table.row(fromRow));
                table.setRow(fromRow, temp);
                fromRow = r;
            }

            // The nonzero search starts at the last swap position; if nothing is found,
            // position.row stays at first.
            for(int r = fromRow; r < columnCount - first; r++)
            {
                if(((Expression)table.get(r, col)).isZero())
                    continue;
                position.row = r;
                break;
            }

            // The increment runs only when the entry is zero, because of short-circuiting. If it
            // pushes row past columnCount, the branch at the bottom undoes it; for example, with
            // columnCount 3 and row 2, the row goes to 3 and back to 2.
            if(!entryAt(position).isZero() || ++position.row + 1 <= columnCount)
            {
                // A row whose first rowCount entries are all zero is not moved to the rank
                // position.
                if(position.row != rank)
                {
                    Expression acolumn[] = (Expression[])table.row(position.row);
                    int r = 0;
                    do
                    {
                        if(r >= rowCount)
                            break;
                        if(!acolumn[r].isZero())
                        {
                            Expression temp[] = (Expression[])(Expression[])table.row(rank);
                            table.setRow(rank, (Expression[])(Expression[])table.row(position.row));
                            table.setRow(position.row, temp);
                            position.row = rank;
                            break;
                        }
                        r++;
                    } while(true);
                }
                // Scaling, elimination and the rank count all happen only for a nonzero pivot.
                if(!entryAt(position).isZero())
                {
                    if(!entryAt(position).isUnit())
                    {
                        // Skipped when the pivot is already a unit; otherwise the inverse goes to
                        // put for each column index below rowCount.
                        Expression multiplier = entryAt(position).inverse();
                        for(int c = 0; c < rowCount; c++)
                            table.put(position.row, c, multiplier);

                    }
                    for(int r = position.row + 1; r < columnCount; r++)
                    {
                        // Row r gains the pivot row times the negated entry times the pivot. With
                        // pivot 1 and an entry of 3, the multiplier is −3, so the entry becomes 3
                        // + 1·(−3) = 0.
                        Expression multiplier = ((Expression)table.get(r, position.col)).negate().multiply(entryAt(position));
                        Expression rowr[] = (Expression[])table.row(r);
                        Expression rowposition[] = (Expression[])table.row(position.row);
                        for(int c = 0; c < rowCount; c++)
                            table.set(r, c, rowr[c].add(rowposition[c].times(multiplier)));

                    }

                    // The upward sweep repeats the scaling check on the pivot row itself and
                    // eliminates against it in every row above it, down to row 0.
                    for(int r = position.row; r >= 0; r--)
                    {
                        if(r == position.row)
                        {
                            if(!entryAt(position).isUnit())
                            {
                                Expression multiplier = entryAt(position).inverse();
                                for(int c = 0; c < rowCount; c++)
                                    table.put(position.row, c, multiplier);

                            }
                        } else
                        {
                            Expression multiplier = ((Expression)table.get(r, position.col)).negate().multiply(entryAt(position));
                            Expression rowr[] = (Expression[])table.row(r);
                            Expression rowposition[] = (Expression[])table.row(position.row);
                            for(int c = 0; c < rowCount; c++)
                                table.set(r, c, rowr[c].add(rowposition[c].times(multiplier)));

                        }
                    }

                    rank++;
                }
                // The next step starts one row lower; reaching the last row ends the whole
                // reduction even if outer iterations remain.
                if(position.row + 1 < columnCount)
                    position.row++;
                else
                    break;
                continue;
            }
            // Undoes the probing increment made in the condition above, so the next step restarts
            // from the same row.
            position.row--;
        }

        // Runs once, after the whole reduction; when no integrand is set, nothing is recorded.
        IntegrandFunction integrand = AppState.getInstance().integrand;
        if(integrand != null)
            integrand.record(-1L, Numerics.toMatrixExpr(input), Numerics.toMatrixExpr(table));
    }

    public final Expression entryAt(Position position)
    {
        return (Expression)table.get(position.row, position.col);
    }

    public final int rank()
    {
        // An empty table gives 0 and leaves the cache untouched.
        if(table.columns() == 0 || table.rows() == 0)
            return 0;
        if(pivotRow < 0)
        {
            pivotRow = 0;
            // Scans from the highest index down and returns one past the first index found with a
            // nonzero among its first rowCount entries; for example, if index 1 is the highest
            // such index, the result is 2. If none is found, 0 is cached and returned.
            for(int r = table.columns() - 1; r >= 0; r--)
            {
                Expression acolumn[] = (Expression[])table.row(r);
                for(int c = 0; c < rowCount; c++)
                    if(!acolumn[c].isZero())
                    {
                        pivotRow = r + 1;
                        return pivotRow;
                    }

            }

        }
        return pivotRow;
    }

    public final Matrix nullBasis(Value v)
    {
        int rank = rank();
        // Example: 4 rows with rank 3 give one basis row; a dimension of 0 returns null, checked
        // before the cache.
        int right_null_space_dim = table.rows() - rank;
        if(right_null_space_dim == 0)
            return null;
        int k = table.rows();
        // The cache is returned regardless of v, so v only takes effect on the first build.
        if(basis != null)
            return basis;
        Matrix<Expression> expr = table;
        // The basis has right_null_space_dim rows and k columns.
        basis = (Matrix)expr.create(right_null_space_dim, k);
        int nbasisrows = basis.rows();
        // mask marks the indices treated as free, and j counts the basis rows filled so far.
        boolean mask[] = new boolean[k];
        int j = 0;
        for(int base = 0; base < rank; base++)
        {
            if(mask[base])
                continue;
            // Each r from base whose entry at (base, r) is zero is marked and fills one basis row
            // from column base of the table.
            for(int r = base; r < expr.rows() && expr.get(base, r).isZero(); r++)
            {
                mask[r] = true;
                int offset = 0;
                for(int c = 0; c < rank; c++)
                {
                    if(mask[c])
                        offset++;
                    // offset counts the masked indices up to and including c. With indices 0 and 2
                    // masked, c = 0, 1, 2 write to columns 1, 2 and 4.
                    basis.set(j, c + offset, (Expression)expr.get(c, base));
                }

                j++;
            }

        }

        // The remaining rows start after the rank rows plus those already filled, and each takes
        // column i of the table.
        int start = rank + j;
        for(int i = start; i < basis.rows(); i++)
        {
            int offset = 0;
            for(int c = 0; c < rank; c++)
            {
                if(mask[c])
                    offset++;
                basis.set(j, c + offset, (Expression)expr.get(c, i));
            }

            j++;
        }

        // Indices from start up to the basis row count are marked free as well.
        for(int i = start; i < basis.rows(); i++)
            mask[i] = true;

        // The context-bound matrix replaces the cache, so later calls return this version.
        basis = basis.withContext(v);
        int k2 = 0;
        // The k2-th masked index zeroes one entry of row k2; with indices 1 and 3 masked, entries
        // (0, 1) and (1, 3) become ZERO.
        for(int i = 0; i < nbasisrows; i++)
        {
            if(!mask[i])
                continue;
            basis.set(k2, i, ExprConstants.ZERO);
            k2++;
        }

        return basis;
    }
}
