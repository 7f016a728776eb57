// Stand-in for a renamed internal of an SDK the app shipped with (a supplier of a value; no served
// package has it under this name).
package supplier;

public interface ValueSupplier {
    Object get();
}
