/*
 * Runnable that stores a target and an int index and makes one call with them on run. Id 0 passes
 * both to the static v6_2.a; any other id casts the target to I0_2.a_2 and calls a(index) on its
 * this$0 field.
 */
package app.runnables;

import com.inmobi.media.v6_2;
import com.my.target.I0_2;

public final class IndexedTask implements Runnable {

    public final int taskId;
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                v6_2.a((v6_2) target, index);
                break;
            default:
                ((I0_2.a_2) target).this$0.a(index);
                break;
        }
    }
}
