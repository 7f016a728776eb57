/*
 * Serves two uses that share the untyped fields. With a LiteralOrder (mode 0) it is an indexed
 * binary heap of ints: heap holds the entries, positions maps each entry to its slot or to -1, and
 * siftUp and siftDown keep the smallest entry under lessThan at slot 0. As a ValueFactory, create
 * works from SeriesHandler, ResultCombiner and ModularMultiplier objects stored in the same
 * fields. It runs one squaring or multiplying pass for each of three moduli and passes the three
 * results to combine.
 */
package sat.solver;

import app.numeric.context.NumericContext;
import app.numeric.ops.MemoryBlock;
import app.numeric.ops.ModularMultiplier;
import app.numeric.ops.Moduli;
import app.numeric.ops.MultiplyTask;
import app.numeric.ops.ParallelRunner;
import app.numeric.ops.ResultCombiner;
import app.numeric.ops.SquareTask;
import app.numeric.ops.Task;
import app.numeric.types.DataBlock;
import app.numeric.types.SeriesHandler;
import app.numeric.types.ValueFactory;
import sat.collections.IntVector;
import sat.order.LiteralOrder;

public class ClauseHeap implements ValueFactory {
    public final int mode;
    // The fields hold either the heap ordering and index vectors or the transform helpers, depending on use.
    public Object ordering;
    public Object heap;
    public Object positions;

    /**
     * Leaves ordering, heap and positions null; they must be assigned before create or the apply
     * methods cast them.
     */
    public ClauseHeap(int mode) {
        this.mode = mode;
    }

    public static MemoryBlock allocate(long length) {
        return (length * 4 > NumericContext.getInstance().memoryThreshold) ? new MemoryBlock() : new MemoryBlock();
    }

    /**
     * A block larger than maxBlockSize is copied into a new MemoryBlock, and a smaller one is
     * returned as is.
     */
    public static DataBlock compact(MemoryBlock fol) {
        if (fol.getSize() > NumericContext.getInstance().maxBlockSize) {
            DataBlock store = new MemoryBlock();
            store.copyFrom(fol, fol.getSize());
            fol = (MemoryBlock) store;
        }
        return fol;
    }

    @Override
    public MemoryBlock create(DataBlock f1, DataBlock f2, long length) {
        ResultCombiner funcs = (ResultCombiner) heap;
        SeriesHandler seriesHandler = (SeriesHandler) ordering;
        if (f1 == f2) {
            long p = seriesHandler.nextValue(2 * f1.getSize());
            beginOp(p);
            try {
                return funcs.combine(
                        applyUnary(f1, p, 0, false),
                        applyUnary(f1, p, 1, false),
                        applyUnary(f1, p, 2, true),
                        length);
            } finally {
                endOp();
            }
        } else {
            long p = seriesHandler.nextValue(f1.getSize() + f2.getSize());
            beginOp(p);
            try {
                return funcs.combine(
                        applyBinary(f1, f2, p, 0, false),
                        applyBinary(f1, f2, p, 1, false),
                        applyBinary(f1, f2, p, 2, true),
                        length);
            } finally {
                endOp();
            }
        }
    }

    /**
     * type both selects the modulus from Moduli.values and is passed to the handler's onComplete
     * before the task and onStep after it. Only the call with initialized true returns the block
     * without compact.
     */
    public DataBlock applyUnary(DataBlock v1, long polynomial, int type, boolean initialized) {
        MemoryBlock result = allocate(polynomial);
        result.copyFrom(v1, polynomial);

        SeriesHandler seriesHandler = (SeriesHandler) ordering;
        seriesHandler.onComplete(result, type);

        ModularMultiplier ipf = (ModularMultiplier) positions;
        long polynomial1 = result.getSize();
        long polynomial2 = result.getSize();
        ipf.setModulus(Moduli.values[type]);
        Task task = new SquareTask(
                ipf,
                polynomial2,
                result
        );
        // A block longer than Integer.MAX_VALUE runs the task on this thread, and any other size
        // goes to ParallelRunner.
        if (polynomial1 > 2147483647L) {
            task.run();
        } else {
            ParallelRunner.execute(task);
        }
        seriesHandler.onStep(result, type, polynomial);
        return initialized ? result : compact(result);
    }

    /**
     * v2 is prepared and compacted first into encodingLiteral, and then v1 goes into a second
     * block. result and multiplicand are the same block, so onStep and the return see whatever the
     * task wrote into it.
     */
    public DataBlock applyBinary(DataBlock v1, DataBlock v2, long polynomial, int type, boolean initialized) {
        MemoryBlock result = allocate(polynomial);
        result.copyFrom(v2, polynomial);
        SeriesHandler seriesHandler = (SeriesHandler) ordering;
        seriesHandler.onComplete(result, type);
        DataBlock encodingLiteral = compact(result);
        MemoryBlock multiplicand = allocate(polynomial);
        result = multiplicand;
        result.copyFrom(v1, polynomial);
        seriesHandler.onComplete(result, type);

        ModularMultiplier ipf = (ModularMultiplier) positions;
        long polynomial1 = result.getSize();
        long polynomial2 = result.getSize();
        ipf.setModulus(Moduli.values[type]);
        Task task = new MultiplyTask(
                ipf,
                polynomial2,
                multiplicand,
                encodingLiteral
        );
        if (polynomial1 > 2147483647L) {
            task.run();
        } else {
            ParallelRunner.execute(task);
        }
        seriesHandler.onStep(result, type, polynomial);
        return initialized ? result : compact(result);
    }

    /**
     * An entry is present when its index lies inside positions and its slot is not the -1 marker
     * that insert writes for untracked entries.
     */
    public boolean contains(int x) {
        IntVector integers = (IntVector) positions;
        return x < integers.size && ((int[])integers.elements)[x] >= 0;
    }

    /**
     * x must not already be present: insert does not check, and a second insert would push x twice
     * and overwrite its recorded slot.
     */
    public void insert(int x) {
        int diff = x + 1;
        IntVector positions = (IntVector) this.positions;
        if (positions.size < diff) {
            // Capacity grows to the larger of x + 1 and twice the current size. Example: capacity
            // 1000 and size 800 with x = 999 give a new array of length 1600.
            if (diff >= ((int[])positions.elements).length) {
                int[] newData = new int[Math.max(diff, positions.size * 2)];
                System.arraycopy(positions.elements, 0, newData, 0, positions.size);
                positions.elements = newData;
            }

            // Every newly covered index is marked -1 so that contains reports it as absent.
            for(int i = positions.size; i < diff; ((int[])positions.elements)[i++] = -1) {
            }

            positions.size = diff;
        }

        IntVector heap = (IntVector) this.heap;
        ((int[])positions.elements)[x] = heap.size;
        heap.push(x);
        siftUp(((int[])positions.elements)[x]);
    }

    /**
     * Holds the entry at n aside and moves the smaller child up into each hole until neither child
     * is below it. The children of slot n are 2n + 1 and 2n + 2; for example, slot 0 has slots 1
     * and 2.
     */
    public void siftDown(int n) {
        IntVector heap = (IntVector) this.heap;
        int heapN = ((int[])heap.elements)[n];
        IntVector positions = (IntVector) this.positions;

        while(n * 2 + 1 < heap.size) {
            int b = (n + 1) * 2;
            int k = n * 2 + 1;
            if (b < heap.size && ((LiteralOrder)ordering).lessThan(((int[])heap.elements)[b], ((int[])heap.elements)[k])) {
                k = b;
            }

            // Stopping when the smaller child is not less than the held entry keeps each parent no
            // greater than its children.
            if (!((LiteralOrder)ordering).lessThan(((int[])heap.elements)[k], heapN)) {
                break;
            }

            // Each moved entry has its slot in positions updated at once, so contains and later
            // sifts see where it now is.
            int pi = (((int[])heap.elements)[n] = ((int[])heap.elements)[k]);
            ((int[])positions.elements)[pi] = n;
            n = k;
        }

        ((int[])heap.elements)[n] = heapN;
        ((int[])positions.elements)[heapN] = n;
    }

    public void siftUp(int n) {
        IntVector heap = (IntVector) this.heap;

        int p;
        int heapN;
        for(heapN = ((int[])heap.elements)[n]; n != 0; n = p) {
            // Shift has lower precedence than subtraction, so this is (n - 1) >> 1: slot 4 has
            // parent 1 and slot 2 has parent 0.
            p = n - 1 >> 1;
            IntVector positions = (IntVector) this.positions;

            // The climb stops at the first parent that the held entry is not less than, or at slot
            // 0.
            if (!((LiteralOrder)this.ordering).lessThan(heapN, ((int[])heap.elements)[p])) {
                break;
            }

            int pi = ((int[])heap.elements)[n] = ((int[])heap.elements)[p];
            ((int[])positions.elements)[pi] = n;
        }

        ((int[])heap.elements)[n] = heapN;
        ((int[])((IntVector) this.positions).elements)[heapN] = n;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        switch (this.mode) {
            case 0:
                b.append("LNGHeap{");

                // Each pair shows heap entry i next to the slot recorded in positions for entry i.
                for(int i = 0; i < ((IntVector) heap).size; ++i) {
                    b.append("[");
                    b.append(((int[])((IntVector) heap).elements)[i]);
                    b.append(", ");
                    b.append(((int[])((IntVector) positions).elements)[i]);
                    b.append("]");
                    if (i != ((IntVector) heap).size - 1) {
                        b.append(", ");
                    }
                }

                b.append("}");
                return b.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Sets up the heap use: ordering is the comparator, and heap and positions are new IntVectors
     * built with the argument 1000.
     */
    public ClauseHeap(LiteralOrder cmp) {
        this.mode = 0;
        this.ordering = cmp;
        this.heap = new IntVector(1000);
        this.positions = new IntVector(1000);
    }

    public void beginOp(long l) {
        throw new NullPointerException();
    }

    public void endOp() {
        throw new NullPointerException();
    }
}
