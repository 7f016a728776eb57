// Stand-in for Crashlytics' settings JSON transform (no served package has it under this name); only a branch that no job runs
// names it: just the members app.stats.ProxyHandler / app.listeners.ClickDispatcher use.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    Settings transform(Object helper, JSONObject json) throws JSONException;
}
