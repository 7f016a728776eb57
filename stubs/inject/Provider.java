// Stand-in for a renamed internal of Firebase components (a provider of a value; Firebase is not
// served here).
package inject;

public interface Provider<T> {
    T get();
}
