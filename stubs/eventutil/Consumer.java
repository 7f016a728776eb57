// Stand-in for a renamed internal of Firebase (a consumer of published values; Firebase is not
// served here).
package eventutil;

public interface Consumer {
    void accept(Object value);
}
