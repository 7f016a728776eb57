// Stand-in for Firebase remote config's main class (renamed; Firebase is not served here): the
// members remoteconfig.ConfigCallbackAdapter uses after an activation. Offline nothing is ever
// fetched or activated, so the app keeps the defaults its code gives.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b_2;

import events.Event;
import experiments.ExperimentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class RemoteConfig {
    /** When a fetch last succeeded (epoch milliseconds). */
    public static long lastFetchTime;

    public boolean loading;

    public ConfigCache activatedConfigs;

    /** The configs last fetched and not yet activated; cleared once an activation succeeds. */
    public ConfigCache fetchedConfigs;

    public Experiments experiments;

    public RolloutsHandler rolloutsHandler;

    /** Each experiment of the JSON array as a map of its string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray array) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Map<String, String> map = new HashMap<>();
            JSONObject object = array.getJSONObject(i);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            list.add(map);
        }
        return list;
    }

    public static class ConfigCache {
        public Task<b_2> cachedTask;

        public FileStore storage;
    }

    public static class FileStore {
        public Context context;

        public String fileName;
    }

    public interface Experiments {
        void updateExperiments(List<Map<String, String>> experiments) throws ExperimentException;
    }

    public static class RolloutsHandler {
        public StateFactory stateFactory;

        public Set<Object> subscribers;

        public Executor executor;
    }

    public interface StateFactory {
        Event create(b_2 config) throws ConfigException;
    }
}
