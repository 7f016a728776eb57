// Stand-in for Firebase's executors registrar (Firebase is not served here), under the obfuscated
// name of its lazily made background executor.
package com.google.firebase.concurrent;

import inject.Provider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    public static final Provider<Object> a = new Provider<Object>() {
        private ScheduledExecutorService executor;

        @Override
        public synchronized Object get() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }
    };
}
