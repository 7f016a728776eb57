// Stand-in for a renamed internal of an SDK the app shipped with (no served package has it under
// this name); only built, never asked for anything.
package media;

public class InstanceHelper {
}
