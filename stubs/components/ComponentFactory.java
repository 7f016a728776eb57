// Stand-in for a renamed internal of Firebase components (the factory of a component; Firebase is
// not served here).
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
