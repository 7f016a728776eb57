// Stand-in for a renamed internal of Firebase components (the container a component is built
// from; Firebase is not served here).
package components;

public interface ComponentContainer {
}
