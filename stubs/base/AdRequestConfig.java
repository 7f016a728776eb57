// Stand-in for a renamed internal of an SDK the app shipped with (a request configuration; no
// served package has it under this name).
package base;

public class AdRequestConfig {
}
