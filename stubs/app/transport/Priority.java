// Stand-in for a renamed internal of the SDKs' event transport (not served under this name).
package app.transport;

public enum Priority {
    DEFAULT
}
