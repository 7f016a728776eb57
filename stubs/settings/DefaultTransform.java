// Stand-in for Crashlytics' default settings transform (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package settings;

import org.json.JSONObject;

public class DefaultTransform implements SettingsTransform {
    @Override
    public Settings transform(Object helper, JSONObject json) {
        return new Settings();
    }
}
