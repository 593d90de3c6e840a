/*
 * Stands in for the Remote Config client (its obfuscated name is e7.a_2): the caches and the A/B
 * tracker that activation uses, and the executor it continues on.
 */
package remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigClient {
    /** The fetched configs, cleared once they have been activated. */
    public ConfigCacheClient fetchedCache;
    /** The activated configs: receives the config being activated. */
    public ConfigCacheClient activatedCache;
    public FirebaseABTesting abtTracker;
    public Executor executor;

    /** Turns each experiment object into a map of its keys to their values as text. */
    public static List<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            list.add(map);
        }
        return list;
    }
}
