/*
 * Solves a linear program with a two-phase simplex method over a Tableau. optimize copies its
 * arguments into fields, builds the tableau and, if it has artificial variables, pivots until
 * isOptimal() and requires the phase-one objective to reach zero. It then drops the phase-one row
 * and unneeded columns, pivots again, and reads each variable from the right-hand-side column of
 * its basic row. pivotStep does one pivot in place: entering column from row 0, leaving row by a
 * minimum ratio test with tie-breaks, then elimination and a basis map update, counted in
 * iterations.
 */
package optim.simplex;

import app.error.LocalizedStateException;
import math.linear.DenseMatrix;
import math.linear.DenseVector;
import math.util.MathFunctions;
import math.util.SampleBuffer;
import math.util.Tolerance;
import optim.base.AbstractOptimizer;
import optim.data.ErrorMessage;
import optim.data.EvaluationLimit;
import optim.data.IterationLimit;
import optim.data.Observer;
import optim.data.Pair;
import optim.data.StartingPoint;
import optim.data.VariableBounds;
import optim.goal.Goal;
import app.listener.NoOpListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public final class SimplexSolver extends AbstractOptimizer {
    public Goal objective;
    public BoundedFunction region;
    /**
     * Must be non-null when optimize builds the Tableau, so an ItemSet has to be passed in this or
     * an earlier call on the instance.
     */
    public Set restricted;
    /**
     * optimize only ever sets this to true, so once an EmptyOptimizationData has been passed it
     * stays on for later calls on this instance.
     */
    public boolean relaxed = false;
    /**
     * Tolerance for the phase-one zero check and the final negativity check, and also passed to
     * Tableau.
     */
    public final double epsilon = 1.0E-6d;
    /**
     * Used as the ulps count when testing an artificial column entry against 1 in pivotStep, and
     * passed to Tableau; the pivot loops in optimize have no cap from it.
     */
    public final int maxIterations = 10;
    /**
     * A pivot-column entry must exceed this to count as positive.
     */
    public final double zeroTolerance = 1.0E-10d;
    /**
     * DANTZIG takes the most negative row-0 entry; a PivotRule argument to optimize replaces it.
     */
    public PivotRule pivotRule = PivotRule.DANTZIG;

    public SimplexSolver() {
        this.evaluations = new SampleBuffer(0);
        this.iterations = new SampleBuffer(Integer.MAX_VALUE);
    }

    /**
     * Performs one pivot on the tableau in place and throws UNBOUNDED_SOLUTION when no row has a
     * positive entry in the entering column.
     */
    public final void pivotStep(Tableau tableau) {
        ((SampleBuffer) this.iterations).increment();
        // The scan starts after the objective columns and stops before the last column, which
        // holds the right-hand sides.
        int g = tableau.objectiveRowCount();
        double d = 0.0d;
        Integer num = null;
        outer:
        while (true) {
            if (g >= tableau.matrix.columns() - 1) {
                break;
            }
            double d2 = tableau.matrix.entry(0, g);
            // d starts at 0, so only negative entries qualify and each later pick must be more
            // negative: entries -3, -5, -1 select the -5 column.
            if (d2 < d) {
                num = Integer.valueOf(g);
                if (this.pivotRule == PivotRule.BLAND) {
                    // Bland's rule stops at the first improving column with a positive entry
                    for (int g2 = tableau.objectiveRowCount(); g2 < tableau.matrix.rows(); g2++) {
                        if (Tolerance.compareToZero(tableau.matrix.entry(g2, g), this.zeroTolerance) > 0) {
                            break outer;
                        }
                    }
                }
                // Under BLAND a negative column with no positive entry below is only remembered,
                // and the scan goes on to more negative columns.
                d = d2;
            }
            g++;
        }
        // num is still null when no scanned row-0 entry is negative, so this step needs a
        // non-optimal tableau; otherwise unboxing throws NullPointerException.
        int intValue = num.intValue();
        ArrayList arrayList = new ArrayList();
        double d3 = Double.MAX_VALUE;
        int g3 = tableau.objectiveRowCount();
        // Minimum ratio test over constraint rows with a positive pivot-column entry: right-hand
        // sides 4 and 6 over entries 2 and 1 give ratios 2 and 6, so only the first row stays;
        // exactly equal ratios are all kept as ties.
        while (g3 < tableau.matrix.rows()) {
            double d4 = tableau.matrix.entry(g3, tableau.matrix.columns() - 1);
            double d5 = tableau.matrix.entry(g3, intValue);
            if (Tolerance.compareToZero(d5, this.zeroTolerance) > 0) {
                double a2 = MathFunctions.abs(d4 / d5);
                int compare = Double.compare(a2, d3);
                if (compare == 0) {
                    arrayList.add(Integer.valueOf(g3));
                } else if (compare < 0) {
                    arrayList.clear();
                    arrayList.add(Integer.valueOf(g3));
                    d3 = a2;
                }
            }
            g3++;
        }
        selection:
        {
            // No candidate row means the entering column has no limiting row, which ends in the
            // UNBOUNDED_SOLUTION exception below.
            if (arrayList.isEmpty()) {
                num = null;
            } else if (arrayList.size() > 1) {
                // on ties, prefer a row that still holds a basic artificial variable
                if (tableau.artificialCount > 0) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        num = (Integer) it.next();
                        for (int i = 0; i < tableau.artificialCount; i++) {
                            int a3 = tableau.artificialOffset() + i;
                            // A row qualifies only when its entry in that artificial column is 1
                            // within maxIterations ulps and that column's basic row is this very
                            // row; the first match leaves the selection block with num set.
                            if (Tolerance.equalsUlps(tableau.matrix.entry(num.intValue(), a3), 1.0d, this.maxIterations) && num.equals(tableau.basicRow(a3))) {
                                break selection;
                            }
                        }
                    }
                }
                // otherwise take the row whose basic variable has the lowest index
                int j = tableau.matrix.columns();
                Iterator it2 = arrayList.iterator();
                num = null;
                while (it2.hasNext()) {
                    Integer num2 = (Integer) it2.next();
                    int i2 = tableau.basicColumns[num2.intValue()];
                    if (i2 < j) {
                        num = num2;
                        j = i2;
                    }
                }
            } else {
                num = (Integer) arrayList.get(0);
            }
        }
        if (num == null) {
            throw new LocalizedStateException(ErrorMessage.UNBOUNDED_SOLUTION, new Object[0]);
        }
        int intValue2 = num.intValue();
        // The pivot row is divided by the pivot entry first, so the elimination below subtracts
        // multiples of a row whose pivot entry is 1 and clears that column in every other row, row
        // 0 included.
        double d6 = tableau.matrix.entry(intValue2, intValue);
        for (int i3 = 0; i3 < tableau.matrix.columns(); i3++) {
            double[] pivotRow = tableau.matrix.data[intValue2];
            pivotRow[i3] = pivotRow[i3] / d6;
        }
        for (int i4 = 0; i4 < tableau.matrix.rows(); i4++) {
            if (i4 != intValue2) {
                double d7 = tableau.matrix.entry(i4, intValue);
                // Rows already zero in the pivot column are skipped, as subtracting zero times the
                // pivot row changes nothing.
                if (d7 != 0.0d) {
                    for (int i5 = 0; i5 < tableau.matrix.columns(); i5++) {
                        double[][] data = tableau.matrix.data;
                        data[i4][i5] = data[i4][i5] - (data[intValue2][i5] * d7);
                    }
                }
            }
        }
        // The variable that held the pivot row leaves and is marked -1 in basicRows; the entering
        // column and the pivot row then point at each other.
        int[] basicColumns = tableau.basicColumns;
        int i6 = basicColumns[intValue2];
        int[] basicRows = tableau.basicRows;
        basicRows[i6] = -1;
        basicRows[intValue] = intValue2;
        basicColumns[intValue2] = intValue;
    }

    /**
     * Runs a solve with the given arguments and returns a Pair of the variable values and the
     * objective value computed from them.
     */
    public final Pair optimize(Observer... observers) {
        for (Observer observer : observers) {
            if (observer instanceof EvaluationLimit) {
                SampleBuffer sampleBuffer = (SampleBuffer) this.evaluations;
                ((EvaluationLimit) observer).getClass();
                this.evaluations = new SampleBuffer(0, sampleBuffer.callback);
            } else if (observer instanceof IterationLimit) {
                SampleBuffer sampleBuffer2 = (SampleBuffer) this.iterations;
                ((IterationLimit) observer).getClass();
                this.iterations = new SampleBuffer(0, sampleBuffer2.callback);
            }
        }
        for (Observer observer2 : observers) {
            if (observer2 instanceof StartingPoint) {
                ((StartingPoint) observer2).getClass();
                throw null;
            }
            if (observer2 instanceof VariableBounds) {
                ((VariableBounds) observer2).getClass();
                throw null;
            }
        }
        // Each matching argument overwrites its field, so when several of the same kind are passed
        // the last one wins.
        for (Observer observer3 : observers) {
            if (observer3 instanceof Goal) {
                this.objective = (Goal) observer3;
            } else if (observer3 instanceof NoOpListener) {
                ((NoOpListener) observer3).getClass();
            }
        }
        for (Observer observer4 : observers) {
            if (observer4 instanceof BoundedFunction) {
                this.region = (BoundedFunction) observer4;
            } else if (observer4 instanceof ItemSet) {
                this.restricted = Collections.unmodifiableSet(((ItemSet) observer4).items);
            } else if (observer4 instanceof EmptyOptimizationData) {
                ((EmptyOptimizationData) observer4).getClass();
                this.relaxed = true;
            }
        }
        for (Observer observer5 : observers) {
            // An argument that is both a SolutionHook and a PivotRule leaves the rule unchanged.
            if (!(observer5 instanceof SolutionHook) && observer5 instanceof PivotRule) {
                this.pivotRule = (PivotRule) observer5;
            }
        }
        ((SampleBuffer) this.evaluations).count = 0;
        ((SampleBuffer) this.iterations).count = 0;
        // The counters were just reset to zero, so the iteration count covers only this solve.
        Tableau tableau = new Tableau(this.region, Collections.unmodifiableCollection(this.restricted), this.objective, this.relaxed, this.epsilon, this.maxIterations);
        ErrorMessage noFeasibleSolution = ErrorMessage.NO_FEASIBLE_SOLUTION;
        // Only a tableau with artificial variables runs the first phase; its row-0 right-hand side
        // must end within epsilon of zero, or NO_FEASIBLE_SOLUTION is thrown.
        if (tableau.artificialCount != 0) {
            // first phase: drive the artificial variables out of the basis
            while (!tableau.isOptimal()) {
                pivotStep(tableau);
            }
            if (!Tolerance.equalsWithin(tableau.matrix.entry(0, tableau.matrix.columns() - 1), 0.0d, this.epsilon)) {
                throw new LocalizedStateException(noFeasibleSolution, new Object[0]);
            }
        }
        if (tableau.objectiveRowCount() != 1) {
            // drop the first-phase objective row and the columns that are no longer needed
            TreeSet treeSet = new TreeSet();
            // Column 0 always goes, along with each column from objectiveRowCount() up to
            // artificialOffset() whose row-0 entry is positive beyond tableau.epsilon, and each
            // artificial column that is not basic.
            treeSet.add(0);
            for (int g = tableau.objectiveRowCount(); g < tableau.artificialOffset(); g++) {
                if (Tolerance.compareToZero(tableau.matrix.entry(0, g), tableau.epsilon) > 0) {
                    treeSet.add(Integer.valueOf(g));
                }
            }
            for (int i4 = 0; i4 < tableau.artificialCount; i4++) {
                int a2 = tableau.artificialOffset() + i4;
                if (tableau.basicRow(a2) == null) {
                    treeSet.add(Integer.valueOf(a2));
                }
            }
            // The new matrix loses row 0 and as many columns as treeSet holds: a 4-row, 7-column
            // tableau dropping columns {0, 3} becomes 3 by 5.
            int u = tableau.matrix.rows() - 1;
            int j = tableau.matrix.columns() - treeSet.size();
            double[][] reduced = new double[u][j];
            for (int i5 = 1; i5 < tableau.matrix.rows(); i5++) {
                int i7 = 0;
                for (int i8 = 0; i8 < tableau.matrix.columns(); i8++) {
                    if (!treeSet.contains(Integer.valueOf(i8))) {
                        reduced[i5 - 1][i7] = tableau.matrix.entry(i5, i8);
                        i7++;
                    }
                }
            }
            Integer[] removedColumns = (Integer[]) treeSet.toArray(new Integer[0]);
            // Labels are removed from the highest index down, so each removal leaves the indices
            // still to remove unchanged; removing 0 first would shift 3 to 2.
            for (int length3 = removedColumns.length - 1; length3 >= 0; length3--) {
                tableau.columnLabels.remove(removedColumns[length3].intValue());
            }
            // artificialCount is zeroed and initBasicVariables is called only after the reduced
            // matrix is in place, so phase two sees the new column layout.
            tableau.matrix = new DenseMatrix(reduced);
            tableau.artificialCount = 0;
            tableau.initBasicVariables(tableau.objectiveRowCount());
        }
        while (!tableau.isOptimal()) {
            pivotStep(tableau);
        }
        // When a column labelled x- exists past index 0 and is basic, its right-hand-side value is
        // subtracted from every result unless tableau.nonNegative is set.
        int indexOf = tableau.columnLabels.indexOf("x-");
        Integer d = indexOf > 0 ? tableau.basicRow(indexOf) : null;
        double d2;
        if (d == null) {
            d2 = 0.0d;
        } else {
            d2 = tableau.matrix.entry(d.intValue(), tableau.matrix.columns() - 1);
        }
        HashSet hashSet = new HashSet();
        BoundedFunction boundedFunction = tableau.objectiveFunction;
        double[] values = new double[boundedFunction.function.data.length];
        ArrayList arrayList = tableau.columnLabels;
        // A label missing from the tableau gives 0, and a variable basic in row 0 gives 0 without
        // the shift.
        for (int i = 0; i < values.length; i++) {
            int indexOf2 = arrayList.indexOf("x" + i);
            if (indexOf2 < 0) {
                values[i] = 0.0d;
            } else {
                Integer d4 = tableau.basicRow(indexOf2);
                if (d4 == null || d4.intValue() != 0) {
                    // Only the first variable to claim a row gets that row's value; later ones,
                    // and any non-basic variable, get just minus the shift. Example: x- at 3, x0
                    // basic at 5, nonNegative false gives x0 = 2 and a non-basic x1 = -3.
                    if (hashSet.contains(d4)) {
                        values[i] = 0.0d - (tableau.nonNegative ? 0.0d : d2);
                    } else {
                        hashSet.add(d4);
                        values[i] = (d4 != null ? tableau.matrix.entry(d4.intValue(), tableau.matrix.columns() - 1) : 0.0d) - (tableau.nonNegative ? 0.0d : d2);
                    }
                } else {
                    values[i] = 0.0d;
                }
            }
        }
        boundedFunction.getClass();
        // Coefficients (2, 1), values (1, 4) and bound 3 give 2 + 4 + 3 = 9.
        double h = boundedFunction.function.dot(new DenseVector(values, false)) + boundedFunction.bound;
        double[] point = (double[]) values.clone();
        Pair pair = new Pair(point, Double.valueOf(h));
        // When relaxed is set, any coordinate below zero beyond epsilon makes the solve throw
        // NO_FEASIBLE_SOLUTION instead of returning the pair.
        if (this.relaxed) {
            double[] copy = (double[]) point.clone();
            for (int i9 = 0; i9 < copy.length; i9++) {
                if (Tolerance.compareToZero(copy[i9], this.epsilon) < 0) {
                    throw new LocalizedStateException(noFeasibleSolution, new Object[0]);
                }
            }
        }
        return pair;
    }
}
