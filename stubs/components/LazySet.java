// Stand-in for a renamed internal of Firebase components (a set that is filled from providers once
// it is first read; Firebase is not served here).
package components;

import inject.Provider;

import java.util.HashSet;
import java.util.Set;

public class LazySet<T> {
    public Set<T> values;

    public final Set<Provider<T>> providers = new HashSet<>();
}
