// Stand-in for a renamed internal of Google's data transport runtime (a stored event; not served
// under this name).
package transport;

public class TransportEntry {
}
