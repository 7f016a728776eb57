// Stand-in for a renamed internal of the media player the app shipped with (the data of one media
// load; no served package has it under this name).
package source;

public class LoadData {
}
