/*
 * Collects set elements one at a time and passes on groups whose ids cancel out. Resolvable items
 * go to the sink when empty and into nodes otherwise; SetNode items are linked through shared ids
 * to earlier pending ones, handed together to a Solver, and indexed by id when nothing resolves.
 * initialize must run before add.
 */
package app.graph;

import app.work.CrossProcessLock;
import matrix.Solver;
import results.MeasurementHolder;
import sets.Multiset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class DependencyResolver {
    public ArrayList<Resolvable> nodes;
    /**
     * Maps each id to the pending SetNodes that carry it.
     */
    public HashMap<Integer, ArrayList<SetNode>> index;
    public MeasurementHolder sink;
    public int addedCount;
    public int pendingCount;
    public final CrossProcessLock solver = new CrossProcessLock(new Solver(1));

    public final void initialize(MeasurementHolder s) {
        this.nodes = new ArrayList<>();
        this.index = new HashMap<>();
        this.sink = s;
        this.addedCount = 0;
        this.pendingCount = 0;

        new Multiset<>();
        new Multiset<>();
    }

    /**
     * Any item that is not Resolvable must be a SetNode, or the cast fails; returns true only when
     * something was added to nodes.
     */
    public final boolean add(SetElement item) throws factoring.Exception {
        if (item instanceof Resolvable) {
            Resolvable resolvable = (Resolvable) item;
            // An empty resolvable is flipped into a fresh set, and that set goes to the sink
            // instead of being stored.
            if (resolvable.isEmpty()) {
                HashSet<SetElement> result = new HashSet<>();
                resolvable.toggle(result);
                this.sink.accept(result);
                return false;
            }
            this.nodes.add(resolvable);
            this.addedCount++;
            return true;
        }
        SetNode func = (SetNode) item;
        Integer[] fIds = func.getIds();
        int fn = fIds.length;

        HashSet<Integer> visitedGuids = new HashSet<>();
        HashSet<SetNode> frontier = new HashSet<>();
        ArrayList<Integer> queue = new ArrayList<>();
        for (Integer t : fIds)
            queue.add(t);
        // Breadth-first walk over ids: every indexed node sharing an id with the new item,
        // directly or through other nodes, lands in frontier; ids visited in an earlier step are
        // not queued again.
        while (queue.size() > 0) {
            ArrayList<Integer> guidList = new ArrayList<>();
            for (Integer qId : queue) {
                visitedGuids.add(qId);
                ArrayList<SetNode> collected = this.index.get(qId);
                if (collected == null || collected.size() <= 0) continue;
                for (SetNode d : collected) {
                    frontier.add(d);
                    for (Integer t : d.getIds()) {
                        boolean seen = false;
                        for (Integer o : visitedGuids) {
                            if (t.equals(o)) { seen = true; break; }
                        }
                        if (!seen) guidList.add(t);
                    }
                }
            }
            queue = guidList;
        }

        if (frontier.size() > 0) {
            frontier.add(func);
            // The solver's output list is reset before solving and read back afterwards as
            // Resolvable results; each empty one goes to the sink, the rest join nodes.
            this.solver.secondary = new ArrayList<>();
            ((Solver) this.solver.primary).solve(frontier);
            ArrayList<Resolvable> neuronList = (ArrayList<Resolvable>) this.solver.secondary;
            int result = 0;
            if (neuronList.size() > 0) {
                for (Resolvable resolvable : neuronList) {
                    if (resolvable.isEmpty()) {
                        HashSet<SetElement> elements = new HashSet<>();
                        resolvable.toggle(elements);
                        this.sink.accept(elements);
                    } else {
                        this.nodes.add(resolvable);
                        result++;
                    }
                }
                return result > 0;
            }
        }

        // Reached when no pending node shares an id or the solver produced nothing: the item is
        // indexed under each of its ids and counted as pending.
        for (Integer t : fIds) {
            ArrayList<SetNode> currentList = this.index.get(t);
            if (currentList == null)
                currentList = new ArrayList<>(1);
            currentList.add(func);
            this.index.put(t, currentList);
        }
        this.pendingCount++;
        return false;
    }
}
