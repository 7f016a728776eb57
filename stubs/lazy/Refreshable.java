// Stand-in for a renamed internal of the dependency-injection runtime an SDK shipped with (no served
// package has it under this name): a source that makes its value on demand.
package lazy;

public interface Refreshable {
    Object provide();
}
