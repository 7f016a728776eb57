// Stand-in for a renamed internal of Firebase components (the container a component is built
// from; Firebase is not served here).
package components;

import inject.Provider;

import java.util.Set;

public interface ComponentContainer {
    <T> T get(Class<T> type);

    Set<?> setOf(ComponentKey key);

    <T> Provider<T> getProvider(Class<T> type);

    Object getQualified(ComponentKey key);
}
