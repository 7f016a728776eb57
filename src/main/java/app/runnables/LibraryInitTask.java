/*
 * Runnable that holds one fixed id and, when run, makes exactly one parameterless static call and
 * returns. No data is passed to or kept from that call, so one instance can be posted to an
 * executor and makes the same choice each time it runs.
 */
package app.runnables;

import com.inmobi.media.L3_2;
import com.inmobi.media.O2_2;
import com.inmobi.media.x2_2;

public final class LibraryInitTask implements Runnable {

    /*
     * Selects the call made by run():
     *  0 → L3_2.L()
     *  1 → O2_2.a()
     *  otherwise → x2_2.a()
     */
    public final int taskId;

    public LibraryInitTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                L3_2.L();
                return;
            }
            case 1: {
                O2_2.a();
                return;
            }
            default: {
                x2_2.a();
            }
        }
    }
}
