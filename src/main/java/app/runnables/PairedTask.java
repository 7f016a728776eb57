/*
 * Runnable that keeps a v6_2 instance and two strings until run, then hands all three to one of
 * two static v6_2 methods. The strings come from final fields, so they are fixed at construction.
 */
package app.runnables;

import com.inmobi.media.v6_2;

public final class PairedTask implements Runnable {

    public final int taskId;
    public final v6_2 target;
    public final String first;
    public final String second;

    public PairedTask(v6_2 target, String first, String second, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // taskId 0 selects f, and every other value, negatives included, selects e; target goes
        // first, then first and second in that order.
        switch (taskId) {
            case 0: {
                String arg1 = this.first;
                String arg2 = this.second;
                v6_2.f(target, arg1, arg2);
                return;
            }

            default: {
                String arg1 = this.first;
                String arg2 = this.second;
                v6_2.e(target, arg1, arg2);
            }
        }
    }
}
