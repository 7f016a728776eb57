// Stand-in for Firebase common's heart-beat controller (Firebase is not served here; the
// first-commit app/heartbeat/HeartBeatController.java in src/unbuilt needs its whole heart-beat
// store chain): just the constructor the component factory calls. Nothing registers the
// component, so no heart beat is ever stored or sent.
package app.heartbeat;

import android.content.Context;

import inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<?> listeners;
    public final Provider<?> agentProvider;
    public final Executor executor;

    public HeartBeatController(Context context, String persistenceKey, Set<?> listeners, Provider<?> agentProvider, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.listeners = listeners;
        this.agentProvider = agentProvider;
        this.executor = executor;
    }
}
