/*
 * Builds an ExecutorComponent from a component container, using four keys fixed at construction to
 * choose which executors to inject. The observer is fetched by class, heartbeat info as a
 * provider, and each executor by its stored key, then cast to Executor or
 * ScheduledExecutorService.
 */
package app.di;

import app.core.Observer;

import app.components.ComponentFactory;
import app.components.ComponentKey;
import app.components.ComponentContainer;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.di.impl.ExecutorComponent;
import app.heartbeat.HeartbeatInfo;

public final class ExecutorComponentFactory implements ComponentFactory {
    public final ComponentKey lightweightExecutor;
    public final ComponentKey backgroundExecutor;
    public final ComponentKey blockingExecutor;
    public final ComponentKey scheduledExecutor;

    public ExecutorComponentFactory(ComponentKey lightweightExecutor, ComponentKey backgroundExecutor, ComponentKey blockingExecutor, ComponentKey scheduledExecutor) {
        this.lightweightExecutor = lightweightExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.blockingExecutor = blockingExecutor;
        this.scheduledExecutor = scheduledExecutor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Values registered under the keys must match the cast types or a ClassCastException is
        // thrown; executors are passed in lightweight, background, blocking, scheduled order.
        return new ExecutorComponent(
                componentContainer.get(Observer.class),
                componentContainer.getProvider(HeartbeatInfo.class),
                (Executor) componentContainer.getByKey(lightweightExecutor),
                (Executor) componentContainer.getByKey(backgroundExecutor),
                (Executor) componentContainer.getByKey(blockingExecutor),
                (ScheduledExecutorService) componentContainer.getByKey(scheduledExecutor)
        );
    }

}
