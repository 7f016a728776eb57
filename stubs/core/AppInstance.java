// Stand-in for a renamed internal of Firebase common (the app instance components are read from;
// Firebase is not served here): just its persistence key.
package core;

public interface AppInstance {
    String persistenceKey();
}
