// Stand-in for a renamed internal of the dependency-injection runtime an SDK shipped with (no served
// package has it under this name): a provider that holds one instance, which TaggedDelegate.get
// reads as the Context.
package app.delegates;

public final class EncodingTask {
    public final Object value;

    public EncodingTask(Object value) {
        this.value = value;
    }
}
