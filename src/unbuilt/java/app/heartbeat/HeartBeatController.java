/*
 * Holds a HeartBeatStore built from the context and the given string, plus the heartbeat sources,
 * executor and user-agent provider, and runs its two operations on the executor.
 * getHeartBeatsHeader yields an empty string at once when ResultReceiver2.isAvailable is false for
 * the context, and otherwise runs HeartBeatJsonTask, which locks this controller while it reads
 * the store. cleanupHeartBeats submits CleanupCallable only when at least one source is registered
 * and that same check passes.
 */
package app.heartbeat;

import remoteconfig.CleanupCallable;

import compat.ResultReceiver2;

import android.content.Context;

import app.bridge3.HeartBeatStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import useragent.UserAgentInfo;

import provider.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatInfo, Observer {
    public final Context context;
    public final Set<HeartBeatSource> heartBeatSources;
    public final Executor executor;
    public final HeartBeatStore store;
    public final Provider<UserAgentInfo> userAgentProvider;

    public HeartBeatController(Context context, String str, Set<HeartBeatSource> set, Provider<UserAgentInfo> provider, Executor executor) {
        HeartBeatStore heartBeatStore = new HeartBeatStore(context, str, 1);
        this.store = heartBeatStore;
        this.heartBeatSources = set;
        this.executor = executor;
        this.userAgentProvider = provider;
        this.context = context;
    }

    @Override
    public final Task<String> getHeartBeatsHeader() {
        if (!ResultReceiver2.isAvailable(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartBeatJsonTask(this));
    }

    public final void cleanupHeartBeats() {
        // size() is never negative, so this branch is taken only for an empty source set.
        if (this.heartBeatSources.size() <= 0) {
            Tasks.forResult(null);
            return;
        }
        if (!ResultReceiver2.isAvailable(this.context)) {
            Tasks.forResult(null);
        } else {
            Tasks.call(this.executor, new CleanupCallable(this, 2));
        }
    }

    public HeartBeatController() {
        throw null;
    }
}
