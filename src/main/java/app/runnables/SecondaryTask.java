/*
 * Runnable that keeps a v6_2 instance and two strings until run, then hands all three to one of
 * two static v6_2 methods. The values are final, so a task replays the same call each time.
 */
package app.runnables;

import com.inmobi.media.v6_2;

public final class SecondaryTask implements Runnable {

    public final int taskId;
    public final v6_2 target;
    public final String first;
    public final String second;

    public SecondaryTask(v6_2 target, String first, String second, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // taskId 0 selects d, and every other value, negatives included, selects c; target goes
        // first, then first and second in that order.
        switch (taskId) {
            case 0: {
                String first = this.first;
                String second = this.second;
                v6_2.d(target, first, second);
                return;
            }

            default: {
                String first = this.first;
                String second = this.second;
                v6_2.c(target, first, second);
            }
        }
    }
}
