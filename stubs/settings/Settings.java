// Stand-in for Crashlytics' settings (renamed; Crashlytics is not served here) (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package settings;

public class Settings {
}
