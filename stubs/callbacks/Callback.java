// Stand-in for a renamed marker interface of an SDK the app shipped with (no served package has it
// under this name); it declares no members.
package callbacks;

public interface Callback {
}
