// Stand-in for a renamed internal of the SDKs' dependency injection (not served under this name):
// supplies one value on request.
package app.inject;

public interface Provider {
    Object get();
}
