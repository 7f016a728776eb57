// Stand-in for a renamed internal of the media player the app shipped with (one media load task;
// no served package has it under this name).
package source;

public class LoadTask {
}
