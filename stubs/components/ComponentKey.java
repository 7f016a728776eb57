// Stand-in for a renamed internal of Firebase components (the key a dependency is looked up by;
// Firebase is not served here).
package components;

public final class ComponentKey {
    public final Class<?> type;

    private ComponentKey(Class<?> type) {
        this.type = type;
    }

    public static ComponentKey of(Class<?> type) {
        return new ComponentKey(type);
    }
}
