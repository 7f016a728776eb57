// Stand-in for a renamed internal of an ad SDK (a task it runs on its background executor; no
// served package has it under this name). Ads never fill here, so there is nothing to run.
package tasks;

import ads.AdController;

public final class TaskRunnable implements Runnable {
    public final AdController target;
    public final int kind;

    public TaskRunnable(AdController target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
