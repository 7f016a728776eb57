// Stand-in for a renamed internal of an SDK the app shipped with (no served package has it under
// this name): a provider (get) that also hands out a Context, as TaggedDelegate does.
package inject;

public interface ContextSource<T> extends Provider<T> {
    Object getContext();
}
