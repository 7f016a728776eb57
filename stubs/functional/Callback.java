// Stand-in for a renamed internal of an ad SDK (a callback that a network response is handed to;
// no served package has it under this name).
package functional;

public interface Callback {
}
