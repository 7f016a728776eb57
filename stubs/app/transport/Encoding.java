// Stand-in for a renamed internal of the SDKs' event transport (not served under this name): the
// name of a payload encoding.
package app.transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
